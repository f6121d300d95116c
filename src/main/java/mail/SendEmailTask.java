/*
 * Sends one plain-text message on a fresh thread and reports the outcome as a toast; each execute
 * call starts its own thread and its own send.
 */
package mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.video.downloader.allvideodownloader.manager.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one e-mail over SMTP in the background. The server comes from the "MailSettings"
 * preferences (smtp_host, smtp_port, smtp_from), by default the ones in the resources.
 */
public final class SendEmailTask {
    public final Context context;
    public final String recipient;
    public final String body;

    public SendEmailTask(Context context, String recipient, String body) {
        this.context = context;
        this.recipient = recipient;
        this.body = body;
    }

    public void execute() {
        new Thread(this::send).start();
    }

    private void send() {
        SharedPreferences settings = context.getSharedPreferences("MailSettings", Context.MODE_PRIVATE);
        Properties props = new Properties();
        props.put("mail.smtp.host", settings.getString("smtp_host", context.getString(R.string.smtp_host)));
        // Stored as an int but put as a string, the form in which the mail properties are read
        // back.
        props.put("mail.smtp.port", String.valueOf(settings.getInt("smtp_port", context.getResources().getInteger(R.integer.smtp_port))));
        int result = R.string.email_sent;
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress(settings.getString("smtp_from", context.getString(R.string.smtp_from))));
            // InternetAddress.parse accepts a comma-separated list, so recipient may name several
            // addresses.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
            message.setSubject(context.getString(R.string.pin_email_subject));
            message.setText(body);
            Transport.send(message);
        } catch (Exception e) {
            Log.e("SendEmailTask", "not sent", e);
            result = R.string.email_not_sent;
        }
        // An effectively final copy, since the lambda below can't capture result, which the catch
        // reassigns.
        int text = result;
        // The toast is posted to the main looper because this worker thread has none.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
