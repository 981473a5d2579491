/*
 * Sends the sign-up form (phone number, officer id, birth date and photo) as a multipart POST on a
 * background thread, shows the bytes sent as a percentage, and saves the outcome as a number in
 * activity.errorType. onPostExecute then hands that number to the activity. The request and client
 * are stored on the activity so SignupTaskStarter can abort an upload in progress.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.AsyncTask;

import com.brinetia.gdceapp.utils.AppConstants;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class SignupUploadTask extends AsyncTask {
    final SignupActivity1 activity;

    SignupUploadTask(SignupActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Each path below ends by setting errorType to a positive value: 3, 4, 6, 7 or 8. The method
     * always returns "", so the outcome is carried only by errorType.
     */
    private String uploadSignupData() {
        try {
			if(activity.selectedBitmap != null) {
				File attachment = new File(activity.getPathFromUri(activity.photoUri));
				// The file size becomes the progress total; a size above Integer.MAX_VALUE throws
				// and ends as error 3. A file that cannot be read has size 0 and counts as 1, as
				// below, so the progress division never divides by zero.
				activity.timestamp = Math.max(1, Integer.parseInt(String.valueOf(attachment.length())));
			} else {
				// With no photo, the total is 1, which keeps the percentage division in
				// onProgressUpdate valid.
				activity.timestamp = 1;
            }
			activity.httpClient = new DefaultHttpClient();
            // The request is saved on the activity before it runs, so SignupTaskStarter can abort
            // it from another thread.
            activity.uploadRequest = new HttpPost(AppConstants.registerUrl);
            // The entity reports bytes written through ProgressForwarder back to this task, which
            // leads to onProgressUpdate.
            ProgressMultipartEntity entity = new ProgressMultipartEntity(new ProgressForwarder(this));

            // Text parts are sent as UTF-8, so non-ASCII input keeps its characters.
            Charset charset = Charset.forName("UTF-8");
            entity.addPart("phone_number", new StringBody(activity.phoneNumber, charset));
            entity.addPart("officer_id", new StringBody(activity.customsId, charset));
            entity.addPart("date_of_birth", new StringBody(activity.birthDate, charset));
            entity.addPart("attachment", activity.getImageBody());
            activity.uploadRequest.setEntity(entity);

			HttpResponse response = ((HttpClient) activity.httpClient).execute(activity.uploadRequest);
			HttpEntity httpEntity = response.getEntity();
			StatusLine statusLine = response.getStatusLine();
			int code = statusLine.getStatusCode();
			String reason = statusLine.getReasonPhrase();

			// Only HTTP 200 has its body read; any other status is code 4 and the body is ignored.
			if (code == 200) {
				String content = EntityUtils.toString(httpEntity);
				try {
					JSONObject json = new JSONObject(content);

					// Server code 0 leads to 7, or to 6 when data's own code is 4; any other
					// server code gives 8. A missing "code" or "data" throws and ends as 3.
					if (json.getInt("code") == 0) {
						JSONObject data = json.getJSONObject("data");
						if (data.getInt("code") != 4) {
							activity.errorType = 7;
						} else {
							activity.errorType = 6;
						}
					} else {
						activity.errorType = 8;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					activity.errorType = 3;
				}
			} else {
				activity.errorType = 4;
			}
		} catch (Exception e) {
            // Covers I/O failures such as a refused connection or an aborted request, and a failed
            // file size parse; no exception leaves this method.
            activity.errorType = 3;
		} finally {
			// The progress dialog is closed on every outcome, if one exists.
			if (activity.uploadProgress != null)
				activity.uploadProgress.dismiss();
        }
		return "";
    }

	/**
	 * The parameters are not used; all input is read from the activity's fields.
	 */
	protected final Object doInBackground(Object[] params) {
        return "" + uploadSignupData();
    }

    @Override
    protected final void onPostExecute(Object object) {
        String str = (String) object;
        super.onPostExecute(str);
        // Every path sets a positive code, so showError runs after each finished upload, including
        // the server's code-0 outcomes 6 and 7.
        if(activity.errorType > 0) {
            activity.showError();
        }
    }

    /**
     * Lets ProgressForwarder report the bytes sent, since AsyncTask's own publishProgress is
     * protected.
     */
    final void publishProgress(int progress) {
        publishProgress(new Integer[]{progress});
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] object) {
        Integer[] numbers = (Integer[]) object;
        // Computed in long so bytes*100 cannot overflow: 500 bytes sent of a 2000-byte total gives
        // 500*100/2000 = 25.
        activity.uploadProgress.setProgress((int) (numbers[0] * 100L / activity.timestamp));
        super.onProgressUpdate(numbers);
    }
}
