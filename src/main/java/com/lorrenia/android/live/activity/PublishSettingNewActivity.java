/*
 * Collects live-stream settings and hands them back as the activity result. Checking the camera
 * radio shows the camera layout and allows super definition. Screen mode hides super and falls
 * back to radioDefinition. A picked image passes through the system content picker, loadImage and
 * showImage, which fill both the icon and the background preview. startLive checks the title and
 * then packs the mode, title, definition, game and icon extras; back returns a cancelled result.
 */
package com.lorrenia.android.live.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;

/**
 * 开播设置: camera or screen mode, definition, title, game and cover; start returns them as the
 * activity's result.
 */
public class PublishSettingNewActivity extends AppCompatActivity {
    SimpleDraweeView liverIcon, backgroundImage;
    RadioButton screenCapLive, cameraLive, radioDefinitionSuper, radioButtonFluency, radioDefinition;
    RadioGroup gameGroup;
    Button startLive, back;
    EditText liveNameEdit, liveScreenNameEdit;
    LinearLayout loding_layout, layoutCameraLayout, layoutScreenLayout, layoutBottom, layoutman;
    private String icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fresco has to be set up before any SimpleDraweeView is inflated, and the check keeps it
        // to one initialisation per process.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * The plain-View form that AndroidAnnotations' HasViews, on the generated subclass, asks for.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Must run once the view fields are assigned, because it uses cameraLive and the layouts
     * straight away.
     */
    void afterviews() {
        cameraLive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean camera) {
                layoutCameraLayout.setVisibility(camera ? View.VISIBLE : View.GONE);
                layoutScreenLayout.setVisibility(camera ? View.GONE : View.VISIBLE);
                // A screen capture has no super definition.
                setDefinitionSuperVisibility(camera ? View.VISIBLE : View.GONE);
            }
        });
        checkPressmiss();
    }

    void checkPressmiss() {
        // Only the camera grant is checked. When it is missing, camera and microphone are
        // requested together with request code 1.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    void setDefinitionSuperVisibility(int visibility) {
        radioDefinitionSuper.setVisibility(visibility);
        // Hiding super while it is checked moves the check to radioDefinition, so no hidden option
        // stays selected.
        if (visibility != View.VISIBLE && radioDefinitionSuper.isChecked()) radioDefinition.setChecked(true);
    }

    void startLive() {
        boolean camera = cameraLive.isChecked();
        // Each mode has its own title field. The title comes from the current one and is trimmed,
        // so input of only spaces counts as empty.
        String title = (camera ? liveNameEdit : liveScreenNameEdit).getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, "请填写直播标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // game is null when no radio in gameGroup is checked and the lookup finds no view.
        RadioButton game = (RadioButton) findViewById(gameGroup.getCheckedRadioButtonId());
        // The definition is super, else high when radioDefinition is checked, else fluency. Screen
        // mode never yields super, because hiding it moved the check, and camera mode always sends
        // a null game.
        setResult(RESULT_OK, new Intent().putExtra("mode", camera ? "camera" : "screen").putExtra("title", title)
                .putExtra("definition", radioDefinitionSuper.isChecked() ? "super" : radioDefinition.isChecked() ? "high" : "fluency")
                .putExtra("game", camera || game == null ? null : game.getText().toString())
                .putExtra("icon", icon));
        finish();
    }

    void back() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void liverIcon() {
        // Request code 2 is what onActivityResult matches to treat the reply as the picked cover.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            loding_layout.setVisibility(View.VISIBLE);
            loadImage(data.getDataString());
        }
    }

    /**
     * Runs in the background.
     */
    void loadImage(String imageUrl) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(imageUrl))) {
            bitmap = BitmapFactory.decodeStream(in);
            // icon is updated only when opening and decoding threw nothing, so a thrown read keeps
            // the previous value.
            icon = imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showImage(bitmap);
    }

    void showImage(Bitmap bitmap) {
        loding_layout.setVisibility(View.GONE);
        // A null bitmap, from a thrown exception or an undecodable stream, hides the spinner and
        // only shows the toast.
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        liverIcon.setImageBitmap(bitmap);
        backgroundImage.setImageBitmap(bitmap);
    }
}
