package com.brarorel.core.chat.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

import app.auth.login.AlertLevel;
import app.auth.login.ApiException;
import app.cache.util.UiHelper;
import app.chat.net2.AuthClient;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.main.activity.BaseActivity;

/**
 * Creates the chat profile (nick, sex, birthday, about) on the chat server, then opens the rooms.
 */
public class AuthActivity extends BaseActivity implements View.OnClickListener {

    private EditText nickField;
    private EditText birthdayField;
    private EditText aboutField;
    private RadioButton femaleButton;
    private Date birthday;

    /**
     * Registers the profile off the main thread; the result is shown on the activity.
     */
    static class Callback implements Runnable {
        final AuthActivity activity;
        final Contact profile;

        Callback(AuthActivity activity, Contact profile) {
            this.activity = activity;
            this.profile = profile;
        }

        @Override
        public void run() {
            try {
                new AuthClient().uploadProfile(profile);
                activity.runOnUiThread(activity::onRegistered);
            } catch (ApiException e) {
                activity.hideProgressDialog();
                activity.runOnUiThread(new ErrorMessageRunnable(this, e));
            } catch (IOException | JSONException e) {
                activity.hideProgressDialog();
                activity.runOnUiThread(new ConnectionErrorRunnable(this));
            }
        }
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_chat_auth);
        nickField = (EditText) findViewById(ViewIds.etNick);
        birthdayField = (EditText) findViewById(ViewIds.etBirthday);
        aboutField = (EditText) findViewById(ViewIds.etAbout);
        femaleButton = (RadioButton) findViewById(ViewIds.btnFemale);
        birthdayField.setOnClickListener(this);
        findViewById(ViewIds.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.etBirthday) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -20);
            new DatePickerDialog(this, (picker, year, month, day) -> {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, day);
                birthday = chosen.getTime();
                birthdayField.setText(DateFormat.getDateInstance().format(birthday));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            return;
        }
        String nick = nickField.getText().toString().trim();
        if (nick.length() == 0) {
            UiHelper.showAlert(this, getString(StringResources.type_in_chat_name), AlertLevel.eInfo, null);
            return;
        }
        Contact profile = new Contact();
        profile.setNick(nick);
        profile.setSex(femaleButton.isChecked() ? Contact.Sex.eFemaleSex : Contact.Sex.eMaleSex);
        profile.setBirthday(birthday);
        profile.setAbout(aboutField.getText().toString().trim());
        showProgressDialog();
        new Thread(new Callback(this, profile)).start();
    }

    void onRegistered() {
        hideProgressDialog();
        startActivity(new Intent(this, RoomsActivity.class));
        finish();
    }
}
