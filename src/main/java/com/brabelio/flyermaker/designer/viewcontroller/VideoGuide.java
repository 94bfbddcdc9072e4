/*
 * Shows the guide steps one at a time in a single text view. The click listener set in onCreate is
 * handed this activity. onGuideClick moves the shared step index forward until the last step, then
 * shows a success dialog whose confirm listener gets the guide.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brabelio.flyermaker.designer.R;

import app.ui.listeners.VideoGuideClickListener;
import app.ui.listeners.VideoGuideDialogListener;

/**
 * The guide: the user taps through its steps; after the last one a dialog confirms the end and
 * closes it.
 */
public class VideoGuide extends AppCompatActivity {
    public String[] steps;
    public int step;
    public TextView stepText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_guide);
        steps = getResources().getStringArray(R.array.guide_steps);
        stepText = findViewById(R.id.txtGuideStep);
        // Starts on the first step, which matches step's default of 0; an empty guide_steps array
        // would throw here.
        stepText.setText(steps[0]);
        stepText.setOnClickListener(new VideoGuideClickListener(this));
    }

    public static void onGuideClick(VideoGuide guide) {
        // With 3 steps, calls move step from 0 to 1 to 2. At step 2 the test fails, so the dialog
        // appears and step stays the same, and each further call shows the dialog again.
        if (guide.step < guide.steps.length - 1) {
            guide.step++;
            guide.stepText.setText(guide.steps[guide.step]);
            return;
        }
        new SweetAlertDialog(guide, SweetAlertDialog.SUCCESS_TYPE).setTitleText(guide.getString(R.string.guide_done_title))
                .setContentText(guide.getString(R.string.guide_done_message)).setConfirmText(guide.getString(R.string.guide_done_confirm))
                .setConfirmClickListener(new VideoGuideDialogListener(guide)).show();
    }
}
