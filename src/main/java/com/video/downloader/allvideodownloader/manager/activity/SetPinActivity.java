/*
 * Runs the PIN screens for the private video area by switching between several layouts inside one
 * activity. In "set pin" mode with no stored PIN, the user enters a 4-digit PIN, confirms it and
 * then gives an email. In "set pin" mode with a stored PIN, the same first pad works as an unlock
 * screen. In "modify pin" mode the user enters the current PIN, a new PIN and its confirmation.
 * Each pad's listener only records the completed code and sets a flag, and the matching Next
 * button reads them. The PIN and email persist in the SharedPreferences files "PinCode" and
 * "EmailCode".
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ui.LocaleHelper;
import app.json.internal.AnalyticsLogger;
import app.screens.ImmersiveActivity;

import pinlock.PinLockListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.pinlock_view.IndicatorDots;
import com.video.downloader.allvideodownloader.manager.pinlock_view.PinLockView;

import mail.SendEmailTask;

public class SetPinActivity extends ImmersiveActivity {
    public IndicatorDots pinDots;
    public LinearLayout confirmPinView;
    public ImageView backImage;
    public PinLockView pinLockView;
    public IndicatorDots confirmPinDots;
    public TextView tryAgainText;
    public TextView titleText;
    public TextView pinPromptText;

    public TextView confirmTryAgainText;
    public TextView currentTryAgainText;
    public EditText emailEditText;

    public TextView forgotPinText;

    /**
     * These six layouts are the steps of the flow; the click handlers move between steps by hiding
     * one layout and showing the next.
     */
    public RelativeLayout setPinLayout;
    public RelativeLayout confirmPinLayout;
    public RelativeLayout setEmailLayout;
    public RelativeLayout currentPinLayout;
    public RelativeLayout newPinLayout;
    public RelativeLayout confirmNewPinLayout;

    public ImageView closeEmailImage;

    public LinearLayout nextPinButton;
    public LinearLayout nextEmailButton;
    public LinearLayout nextCurrentPinButton;
    public LinearLayout nextNewPinButton;
    public LinearLayout confirmDoneButton;

    /**
     * Stays null until the first pad completes a code, so in unlock mode savedPin.equals(pin) is
     * false and shows the retry text rather than throwing.
     */
    public String pin;
    public String currentPin;
    public String newPin;
    public String confirmNewPin;
    public String confirmPin;

    public String email;
    public String savedPin;

    /**
     * Each has* flag turns true on the first completed code of its pad and is never set back to
     * false, even after resetPinLockView; a later completion just overwrites the stored code.
     */
    public boolean hasFirstPin = false;
    public boolean hasConfirmPin = false;
    public boolean hasCurrentPin = false;
    public boolean hasNewPin = false;
    public boolean hasConfirmNewPin = false;
    /**
     * Defaults to "modify pin" unless the intent carries a "modify_pin" extra; a value other than
     * "modify pin" or "set pin" leaves the layouts as inflated and the title unchanged.
     */
    public String mode = "modify pin";

    public PinLockView currentPinLockView;
    public PinLockView newPinLockView;
    public PinLockView confirmNewPinLockView;
    public PinLockView confirmPinLockView;

    public IndicatorDots currentPinDots;
    public IndicatorDots confirmNewPinDots;
    public IndicatorDots newPinDots;

    public TextView confirmNewTryAgainText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated only after the
        // language has been applied.
        LocaleHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);

        // Must come before any listener is attached below, because every view field is null until
        // init assigns it with findViewById.
        init();

        SharedPreferences sharedPref = SetPinActivity.this.getSharedPreferences("PinCode", Context.MODE_PRIVATE);
        // An empty string means no PIN has been stored yet; that is what separates first-time
        // setup from unlocking in the "set pin" branch and in the Next handler.
        savedPin = sharedPref.getString("pin_code", "");

        if (getIntent().getStringExtra("modify_pin") != null) mode = getIntent().getStringExtra("modify_pin");

        if (mode.equals("modify pin")) {
            setPinLayout.setVisibility(View.GONE);
            currentPinLayout.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.Modify_PIN));
        } else if (mode.equals("set pin")) {
            titleText.setText(getString(R.string.set_pin));

            // With a PIN already stored, the set-pin layout acts as an unlock screen, so the title
            // changes and the "PIN you want" prompt is hidden.
            if (!savedPin.equals("")) {
                titleText.setText(getString(R.string.private_video));
                pinPromptText.setVisibility(View.INVISIBLE);
            }
        }


        // In modify mode back returns to VideoPrivateActivity; otherwise it calls the
        // onBackPressed override below, which opens MainActivity.
        backImage.setOnClickListener(v -> {
            if (mode.equals("modify pin")) {
                Intent intent = new Intent(SetPinActivity.this, VideoPrivateActivity.class);
                startActivity(intent);
                finish();
            } else onBackPressed();
        });

        // Every pad gets its own dots and a length of 4, and onPinComplete stores the full code
        // only when all 4 digits are in.
        pinLockView.indicatorDots = pinDots;
        pinLockView.setPinLength(4);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinComplete(String pinCode) {
                pin = pinCode;
                hasFirstPin = true;
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged() {

            }
        });

        // With no stored PIN, this advances to confirmation only after a full PIN was entered.
        // With one, it compares the entry to savedPin: for saved "1234", entering "1234" opens the
        // private videos, while "1243" shows the retry text and clears the pad.
        nextPinButton.setOnClickListener(view -> {

            if (savedPin.equals("")) {
                if (hasFirstPin) {
                    setPinLayout.setVisibility(View.GONE);
                    confirmPinLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.Confirm_PIN));
                }

            } else {
                if (savedPin.equals(pin)) {
                    Intent intent = new Intent(SetPinActivity.this, VideoPrivateActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    tryAgainText.setVisibility(View.VISIBLE);
                    pinLockView.resetPinLockView();
                }
            }
        });

        confirmPinLockView.indicatorDots = confirmPinDots;
        confirmPinLockView.setPinLength(4);
        confirmPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinComplete(String pinCode) {
                confirmPin = pinCode;
                hasConfirmPin = true;
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged() {

            }
        });

        // The confirmation must equal pin exactly; on a match the flow moves on to the email step,
        // and nothing has been saved yet.
        confirmPinView.setOnClickListener(view -> {
            if (hasConfirmPin) {
                if (confirmPin.equals(pin)) {
                    confirmPinLayout.setVisibility(View.GONE);
                    setEmailLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.set_email));
                } else {
                    confirmTryAgainText.setVisibility(View.VISIBLE);
                    confirmPinLockView.resetPinLockView();
                }
            }
        });

        // Clears the email field only; the entered PIN is kept.
        closeEmailImage.setOnClickListener(view -> emailEditText.setText(""));

        nextEmailButton.setOnClickListener(view -> {

            Boolean emailAddressValid = !TextUtils.isEmpty(emailEditText.getText().toString().trim()) &&
                    Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches();

            if (emailAddressValid) {
                email = emailEditText.getText().toString().trim();

                String textCode = pin;
                // The PIN is written only here, after a valid email, so leaving at the email step
                // stores nothing. commit writes synchronously, before VideoPrivateActivity is
                // started.
                SharedPreferences.Editor editor0 = getSharedPreferences("PinCode", Context.MODE_PRIVATE).edit();
                editor0.putString("pin_code", textCode);
                editor0.commit();

                String emailCode = email;
                SharedPreferences.Editor editor = getSharedPreferences("EmailCode", Context.MODE_PRIVATE).edit();
                editor.putString("email_code", emailCode);
                editor.commit();

                Intent intent = new Intent(SetPinActivity.this, VideoPrivateActivity.class);
                startActivity(intent);
                finish();
            } else
                Toast.makeText(this, getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
        });

        currentPinLockView.indicatorDots = currentPinDots;
        currentPinLockView.setPinLength(4);
        currentPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinComplete(String pinCode) {

                currentPin = pinCode;
                hasCurrentPin = true;
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged() {

            }
        });

        // Builds the recovery text from the localized message followed by the stored PIN and hands
        // it to SendEmailTask with the saved address, which is an empty string if none was stored.
        forgotPinText.setOnClickListener(view -> {
            String message = getString(R.string.requested_PIN_recovery) + savedPin;

            SharedPreferences emailPrefs = SetPinActivity.this.getSharedPreferences("EmailCode", Context.MODE_PRIVATE);
            String recipient = emailPrefs.getString("email_code", "");
            Log.d("checkemailsend", "onClick: " + recipient);
            new SendEmailTask(SetPinActivity.this, recipient, message).execute();
        });

        // Moves to the new-PIN step only when the completed code equals savedPin; otherwise the
        // retry text shows and the pad clears for another try.
        nextCurrentPinButton.setOnClickListener(view -> {
            if (hasCurrentPin) {
                if (currentPin.equals(savedPin)) {
                    newPinLayout.setVisibility(View.VISIBLE);
                    currentPinLayout.setVisibility(View.GONE);
                } else {
                    currentTryAgainText.setVisibility(View.VISIBLE);
                    currentPinLockView.resetPinLockView();
                }
            }
        });

        newPinLockView.indicatorDots = newPinDots;
        newPinLockView.setPinLength(4);
        newPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinComplete(String pinCode) {
                newPin = pinCode;
                hasNewPin = true;
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged() {

            }
        });

        // The new PIN is not compared with the current one here; it only has to be complete before
        // the confirmation layout appears.
        nextNewPinButton.setOnClickListener(view -> {
            if (hasNewPin) {
                confirmNewPinLayout.setVisibility(View.VISIBLE);
                newPinLayout.setVisibility(View.GONE);
            }
        });

        confirmNewPinLockView.indicatorDots = confirmNewPinDots;
        confirmNewPinLockView.setPinLength(4);
        confirmNewPinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onPinComplete(String pinCode) {
                confirmNewPin = pinCode;
                hasConfirmNewPin = true;
            }

            @Override
            public void onPinCleared() {

            }

            @Override
            public void onPinChanged() {

            }
        });

        // For example, new "5678" confirmed as "5678" logs the success event and saves it, while
        // "5687" shows the retry text and clears only the confirmation pad, keeping newPin.
        confirmDoneButton.setOnClickListener(view -> {
            if (hasConfirmNewPin) {
                if (newPin.equals(confirmNewPin)) {
                    // The success event is logged only when the new PIN is saved.
                    if (SetPinActivity.this != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SetPinActivity.this);
                        Bundle bundle = new Bundle();
                        firebaseAnalytics.logEvent("private_add_pin_success", bundle);
                    }

                    AnalyticsLogger.logEvent("onPageSelected: ", "private_add_pin_success", "ccccc", "zzzzz", "private_add_pin_success");

                    // Only the PIN entry in "PinCode" is overwritten; the recovery email in
                    // "EmailCode" stays as it was.
                    String textCode = newPin;
                    SharedPreferences.Editor editor0 = getSharedPreferences("PinCode", Context.MODE_PRIVATE).edit();
                    editor0.putString("pin_code", textCode);
                    editor0.commit();
                    Intent intent = new Intent(SetPinActivity.this, VideoPrivateActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(SetPinActivity.this, getString(R.string.Change_pin_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    confirmNewTryAgainText.setVisibility(View.VISIBLE);
                    confirmNewPinLockView.resetPinLockView();
                }
            }
        });
    }

    /**
     * Binds every view field from activity_set_pin, so each id used here must exist in that
     * layout.
     */
    public final void init() {

        backImage = findViewById(R.id.iv_back_pin);

        pinDots = findViewById(R.id.idt_pin);
        pinLockView = findViewById(R.id.pv_number);
        nextPinButton = findViewById(R.id.ll_next_pin);

        setPinLayout = findViewById(R.id.rl_set_pin);
        setEmailLayout = findViewById(R.id.rl_set_email);
        closeEmailImage = findViewById(R.id.iv_close_email);
        emailEditText = findViewById(R.id.et_email);
        nextEmailButton = findViewById(R.id.ll_next_set_email);

        titleText = findViewById(R.id.tv_title_header);
        pinPromptText = findViewById(R.id.tv_pin_you_want);
        tryAgainText = findViewById(R.id.tv_please_try_again);

        confirmPinLayout = findViewById(R.id.rl_confirm_pin);
        confirmPinDots = findViewById(R.id.idt_confirm_pin);
        confirmTryAgainText = findViewById(R.id.tv_confirm_please_try_again);
        confirmPinView = findViewById(R.id.ll_confirm_pin);
        confirmPinLockView = findViewById(R.id.pv_confirm_number);

        currentPinDots = findViewById(R.id.idt_current_pin);
        currentTryAgainText = findViewById(R.id.tv_current_please_try_again);
        nextCurrentPinButton = findViewById(R.id.ll_next_current_pin);
        currentPinLockView = findViewById(R.id.pv_current_number);
        currentPinLayout = findViewById(R.id.rl_current_pin);
        forgotPinText = findViewById(R.id.tv_forgot_pass_current_pin);

        newPinLayout = findViewById(R.id.rl_new_pin);
        newPinDots = findViewById(R.id.idt_new_pin);
        nextNewPinButton = findViewById(R.id.ll_new_current_pin);
        newPinLockView = findViewById(R.id.pv_new_number);

        confirmNewPinLayout = findViewById(R.id.rl_confirm_new_pin);
        confirmNewPinDots = findViewById(R.id.idt_confirm_new_pin);
        confirmNewTryAgainText = findViewById(R.id.tv_confirm_new_please_try_again);
        confirmDoneButton = findViewById(R.id.ll_confirm_done_pin);
        confirmNewPinLockView = findViewById(R.id.pv_confirm_new_number);

        LinearLayout adView = findViewById(R.id.ll_banner_pin);
    }

    /**
     * Always opens MainActivity and finishes this screen, instead of returning to whatever screen
     * opened it.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
