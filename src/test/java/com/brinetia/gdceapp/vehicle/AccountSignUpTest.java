/*
 * Exercises sign-up from the login screen's register link through to the officer record the test
 * server stores. It covers the runtime permission prompt that comes before the photo picker. It
 * also covers the refusals for an empty phone, an unreadable picked file, an already registered
 * phone and details the server rejects. fill types the phone, customs id and birth date key by
 * key, and pick answers the picker that the activity started last.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AccountSignUpTest extends AccountTestCase {

    /**
     * Both permissions are granted together in these tests, so the photo tap can open the picker.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void registerLinkSignsUpAnOfficerWithAPhotoChosenAfterTheGrant() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.txt_register);
        ActivitySignUp signUp = (ActivitySignUp) nextActivity(login);
        // The birth date is typed as bare digits, while the stored record later reads
        // "01/02/1995", so the field's formatting inserts the slashes as each key is typed.
        fill(signUp, "098765432", "9100", "01021995");

        // The first tap asks for the permissions; the picker opens once they are granted
        tap(signUp, R.id.layout_chose_photo);
        // Request code 1 is the same code the test passes back to onRequestPermissionsResult two
        // lines below.
        assertEquals(1, shadowOf(signUp).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        // The grant is recorded on the application, and then the callback is invoked by hand with
        // code 1 and both results granted; pickPhoto then answers the picker that this opens.
        signUp.onRequestPermissionsResult(1, PHOTO_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        pickPhoto(signUp);
        assertNotNull(signUp.bitmap);

        tap(signUp, R.id.btnSignup);
        waitForDialog(signUp.getString(R.string.completed_sign_up));
        // The server's users are looked up by their phone field, so the record checked is the one
        // this sign-up created.
        JSONObject officer = StubServer.find(server.users(), "phone", "098765432");
        assertEquals("9100", officer.getString("customs_id"));
        assertEquals("01/02/1995", officer.getString("date_of_birth"));
        // A positive photo_bytes count shows that the PNG from pickPhoto reached the server.
        assertTrue(officer.getInt("photo_bytes") > 0);
        tapInDialog(R.id.btnClose);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void knownPhoneOrWrongInformationIsRefused() throws Exception {
        // Granting up front lets the image taps below open the picker directly, without a
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        ActivitySignUp signUp = Robolectric.buildActivity(ActivitySignUp.class).setup().get();
        // With every field empty, the first refusal shown is the invalid phone toast.
        tap(signUp, R.id.btnSignup);
        assertEquals(signUp.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());

        // This phone belongs to the one user already on the server, which is why the upload below
        // ends in the user-exists dialog.
        fill(signUp, "012345678", "9200", "01021995");
        // A picked file that is no image gives no photo
        tap(signUp, R.id.imageView);
        // A null content answers with a URI for which no stream is registered, so reading it fails
        // and no bitmap is set.
        pick(signUp, null);
        tap(signUp, R.id.btnSignup);
        assertEquals(signUp.getString(R.string.no_image_to_upload), ShadowToast.getTextOfLatestToast());
        tap(signUp, R.id.imageView);
        pickPhoto(signUp);
        tap(signUp, R.id.btnSignup);
        waitForDialog(signUp.getString(R.string.user_alr_exist));
        tapInDialog(R.id.btnClose);

        // A 13-digit phone is sent and the server answers with the incorrect-information dialog.
        fill(signUp, "0123456789012", "9200", "01021995");
        tap(signUp, R.id.btnSignup);
        waitForDialog(signUp.getString(R.string.incorrect_information));
        // Only the user present before the test remains, so none of the refused attempts added a
        // record.
        assertEquals(1, server.users().length());
    }

    /**
     * type clears each field first, so fill can be called again on the same screen to replace
     * earlier values.
     */
    private static void fill(ActivitySignUp signUp, String phone, String customsId, String birthDigits) {
        type(signUp, R.id.txt_phone, phone);
        type(signUp, R.id.txt_cus_id, customsId);
        type(signUp, R.id.txt_date_of_birth, birthDigits);
    }

    /** The gallery answers the open picker with a photo. */
    private static void pickPhoto(ActivitySignUp signUp) {
        // A 40 by 30 ARGB bitmap is encoded as PNG; the quality argument of 100 is ignored for
        // PNG, which is lossless.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        pick(signUp, png.toByteArray());
    }

    /** The gallery answers the open picker with a file of this content, or one that cannot be read when null. */
    private static void pick(ActivitySignUp signUp, byte[] content) {
        // The picker must already have been started; otherwise picker is null and reading
        // picker.intent throws.
        ShadowActivity.IntentForResult picker = shadowOf(signUp).getNextStartedActivityForResult();
        // Readable and unreadable content get different media ids, 7 and 8, so the unreadable URI
        // never has a stream registered. For example, null gives ".../media/8".
        Uri uri = Uri.parse("content://media/external/images/media/" + (content == null ? 8 : 7));
        if (content != null) {
            shadowOf(signUp.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        }
        // receiveResult delivers RESULT_OK and the URI to the activity's result handling for the
        // request that matches the picker intent.
        shadowOf(signUp).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
