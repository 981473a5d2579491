package com.brinetia.gdceapp.vehicle;

import android.net.Uri;
import android.os.AsyncTask;

import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.SessionManager;

import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts a new note as multipart form data on a background thread: its title, its text and each
 * chosen image. The outcome is shown on the UI thread by NotedUploadResultRunnable.
 */
final class NotedUploadTask extends AsyncTask {

    final ActivityAddNoted noted;

    NotedUploadTask(ActivityAddNoted noted) {
        this.noted = noted;
    }

    private void upload() {
        String body = null;
        try {
            // The client and POST are stored on the activity, so a retry can abort this POST.
            this.noted.httpClient = new DefaultHttpClient();
            this.noted.httpPost = new HttpPost(AppConstants.storeNoteUrl);

            MultipartEntity multipart = new MultipartEntity();
            Charset utf8 = Charset.forName("UTF-8");
            multipart.addPart("title", new StringBody(this.noted.title, utf8));
            multipart.addPart("description", new StringBody(this.noted.note, utf8));
            for (Object image : this.noted.selectedImages) {
                multipart.addPart("attach_files[]", this.noted.toImageBody((Uri) image));
            }

            SessionManager.getInstance(this.noted.context);
            UserSession user = SessionManager.getUser();
            this.noted.httpPost.setHeader("Authorization", "Bearer " + user.getToken());

            this.noted.httpPost.setEntity(multipart);
            HttpResponse response = this.noted.httpClient.execute(this.noted.httpPost);
            // Only status 200 carries a reply to read; anything else counts as the server being
            // down.
            if (response.getStatusLine().getStatusCode() == 200) {
                body = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isCancelled()) {
            this.noted.runOnUiThread(new NotedUploadResultRunnable(this, body));
        }
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        upload();
        return "";
    }
}
