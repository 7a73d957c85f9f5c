/*
 * Shows a long toast on the given context: four Chinese phrases, each wrapped in a font tag with
 * its own color, joined and rendered through Html.fromHtml.
 */
package com.tencent.image;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

public class Appts
{
	public static void Lgq(Context context)
	{

		String c1 = "<font color='#1400FB'>"+"微信公众号"+"</font>";
		String c2 = "<font color='#FB0E00'>"+"示例工作室"+"</font>";
		String c3 = "<font color='#F801EA'>"+"欢迎关注，"+"</font>";
		String c4 = "<font color='#00FB32'>"+"仅限交流学习，请勿用于其他用途！"+"</font>";
		Toast.makeText(context,Html.fromHtml(c1+c2+c3+c4),Toast.LENGTH_LONG).show();
	}
}
