/*
 * Sends the meeting form of ActivityAddMeeting as a multipart POST off the UI thread and passes
 * the outcome back to it. upload builds the text parts and the optional file, then adds a bearer
 * token from the SessionManager user. The request is sent through the activity's httpClient and
 * httpPost fields, which are replaced on each run. A 200 body goes to MeetingUploadResultRunnable,
 * while any other status or any exception goes to ServerDownRunnable. Byte progress from the
 * entity reaches AsyncTask progress through UploadProgressForwarder.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.AsyncTask;
import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.SessionManager;

import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class MeetingUploadTask extends AsyncTask {

    /**
     * Package-visible: the result and error runnables, and through them the dialog listeners,
     * reach the activity by this field.
     */
    final ActivityAddMeeting meeting;

    MeetingUploadTask(ActivityAddMeeting meeting) {
        this.meeting = meeting;
    }

    /**
     * The returned string is always empty. Results reach the screen only through runOnUiThread,
     * because this method runs on the background thread.
     */
    private String upload() {
        try {
            // A fresh client and post are stored on the activity on every upload, replacing any
            // earlier ones.
            this.meeting.httpClient = new DefaultHttpClient();
            this.meeting.httpPost = new HttpPost(AppConstants.storePersonalInvitationUrl);

            // Request parameters and other properties.

            ProgressMultipartEntity multipart = new ProgressMultipartEntity(new UploadProgressForwarder(this));

            // Every text part is encoded as UTF-8.
            Charset utf8 = Charset.forName("UTF-8");

            multipart.addPart("objective", new StringBody(meeting.titleText, utf8));
            multipart.addPart("appendix_note", new StringBody(meeting.noteText, utf8));
            // Reparses the picker text from day-month-year with hours and minutes into
            // year-month-day with seconds, which is the form sent to the server.
            String startDate = AppUtils.getInstance().formatDate(this.meeting.startDateText, "dd-MM-yyy HH:mm", "yyyy-MM-dd HH:mm:ss");
            String endDate = AppUtils.getInstance().formatDate(this.meeting.endDateText, "dd-MM-yyy HH:mm", "yyyy-MM-dd HH:mm:ss");
            multipart.addPart("start_date", new StringBody(startDate, utf8));
            multipart.addPart("end_date", new StringBody(endDate, utf8));
            // A placeId of -1 sends the typed placeText instead of an id. For example, placeId 7
            // sends "7". The room part on the next line follows the same rule.
            multipart.addPart("place_id", new StringBody(this.meeting.placeId != -1 ? this.meeting.placeId + "" : this.meeting.placeText, utf8));
            multipart.addPart("room_id", new StringBody(this.meeting.roomId != -1 ? this.meeting.roomId + "" : meeting.roomText, utf8));
            multipart.addPart("uniform", new StringBody(meeting.uniformText, utf8));

            // At most one file is added under attach_files[]. Its body is built from imageUri, and
            // noteBitmap only decides whether it is added.
            if (this.meeting.noteBitmap != null)
                multipart.addPart("attach_files[]", this.meeting.toImageBody(this.meeting.imageUri));

            SessionManager.getInstance(this.meeting.context);
            // If getUser returns null, the getToken call below throws, and the catch then shows
            // the server-down dialog.
            UserSession user = SessionManager.getUser();

            this.meeting.httpPost.setHeader("Authorization", "Bearer " + user.getToken());

            this.meeting.httpPost.setEntity(multipart);
            // Blocks this background thread until the response arrives.
            HttpResponse response = ((HttpClient) this.meeting.httpClient).execute(this.meeting.httpPost);
            HttpEntity httpEntity = response.getEntity();

            int statusCode = response.getStatusLine().getStatusCode();
            // Only status 200 has its body read. Any other code, such as 500, shows the
            // server-down dialog without looking at the body.
            if (statusCode == 200) {
                String line = EntityUtils.toString(httpEntity, "UTF-8");

                // The raw body is handed to the UI thread unchanged, and parsing happens in
                // MeetingUploadResultRunnable.
                this.meeting.runOnUiThread(new MeetingUploadResultRunnable(this, line));
            } else {
                this.meeting.runOnUiThread(new ServerDownRunnable(this));
            }

        } catch (Exception e) {
            // This runs off the UI thread, so the dialog and the overlay are handed to it.
            this.meeting.runOnUiThread(new ServerDownRunnable(this));
        }

        return "";
    }

    // AsyncTask.publishProgress is protected; UploadProgressForwarder reports through here.
    final void publishProgress(int bytesWritten) {
        // Wraps the count in the array that the varargs publishProgress expects. The count was
        // already narrowed to int by the forwarder's cast.
        publishProgress(new Integer[]{bytesWritten});
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Concatenating with "" yields a String; the value is always empty because upload returns
        // "".
        return "" + upload();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
