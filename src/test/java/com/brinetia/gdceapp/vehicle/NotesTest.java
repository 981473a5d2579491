/*
 * Exercises the notes feature against the stub server. It covers the day-grouped notes list with
 * paging and refresh, a note's detail with its image viewer and delete, and adding a note with
 * images from the FishBun picker. openList starts from the main screen and waits for the first
 * page. clickRow scrolls a row into view first, because RecyclerView only has view holders for
 * rows that are laid out. Tests that open another screen pause the list controller and resume it
 * afterwards. Resuming starts a new ActivityListNoted, which nextActivity picks up and which
 * reloads from the server's "notes" data.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stub.StubServer;
import com.brinetia.gdceapp.utils.ExtendedViewPager;
import com.sangcomz.fishbun.PickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class NotesTest extends AppTestCase {

    private ActivityController<ActivityListNoted> openList() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_note).performClick();
        ActivityController<ActivityListNoted> list = controller(nextIntent(main));
        // The adapter field is null until the first page has loaded.
        waitUntil("the first page of notes", () -> list.get().adapter != null);
        return list;
    }

    private static void clickRow(ActivityListNoted list, int position) {
        list.recyclerView.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns null for a row that is not yet laid out, so
        // clicking without this wait would hit null.
        waitUntil("row " + position, () -> list.recyclerView.findViewHolderForAdapterPosition(position) != null);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void notesListShowsPagesByDayLoadsMoreAndRefreshes() throws Exception {
        ActivityListNoted list = openList().get();
        // The first page holds 10 rows.
        assertEquals(10, list.adapter.getItemCount());
        String rows = texts(list.recyclerView);
        assertTrue(rows, rows.startsWith("Seal check at Sihanoukville port\n១២:៣០\nSeals of two containers matched the manifest.\n2\n"));
        // Items carry their day as the header shown above them.
        assertEquals("ថ្ងៃទី ១៤ ខែឧសភា ឆ្នាំ ២០២៤", list.adapter.getItem(0).header);

        // The helper takes the row count before and after the next page: 10, then 12; item 11 is
        // the last row of page two.
        nextPageAfterAFailure(list.recyclerView, 10, 12);
        assertEquals("Tariff questions", list.adapter.getItem(11).object.getString("title"));
        // Each day keeps its own sticky header across pages: 06 May (page 2) is not 14 May (page 1).
        assertNotEquals(list.adapter.getHeaderId(0), list.adapter.getHeaderId(10));

        // Scrolled back to the top, since a swipe refresh only triggers when the list cannot
        // scroll further up.
        list.recyclerView.scrollToPosition(0);
        pullToRefresh(list.swipeRefresh);
        // Refreshing finishes this list and starts a fresh one of the same class.
        assertTrue(list.isFinishing());
        assertEquals(ActivityListNoted.class, nextActivity(list).getClass());
    }

    @Test
    public void noteDetailOpensImagesAndDeletes() throws Exception {
        ActivityController<ActivityListNoted> controller = openList();
        ActivityListNoted list = controller.get();
        clickRow(list, 0);
        // Paused so that the resume further down is a real return to the list.
        controller.pause();
        ActivityNotedDetail detail = (ActivityNotedDetail) nextActivity(list);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("Seal check at Sihanoukville port\nថ្ងៃទី ១៤ ខែឧសភា ឆ្នាំ ២០២៤\n១២:៣០\n"
                + "Seals of two containers matched the manifest.\n"));

        android.widget.LinearLayout thumbnails = detail.findViewById(R.id.linear_inflate_img);
        assertEquals(2, thumbnails.getChildCount());
        // Tapping the second thumbnail opens the image viewer with both images, positioned on
        // index 1.
        thumbnails.getChildAt(1).performClick();
        ActivityShowImage image = (ActivityShowImage) nextActivity(detail);
        ExtendedViewPager pager = image.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The toolbar icon asks for confirmation; only the positive button deletes.
        detail.findViewById(R.id.iv_toolbar).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the note removed", () -> dialogText().contains(detail.getString(R.string.succeed_removed)));
        // StubServer.find gives null because no note with id 1 is left on the server.
        assertNull(StubServer.find(server.data().getJSONObject("notes").getJSONArray("notes"), "id", 1));

        controller.resume();
        ActivityListNoted reloaded = (ActivityListNoted) nextActivity(list);
        waitUntil("the list again", () -> reloaded.adapter != null);
        // With the first note deleted, the reloaded list starts with the next one.
        assertEquals("Call the broker", reloaded.adapter.getItem(0).object.getString("title"));
    }

    @Test
    public void addNoteUploadsImagesAndShowsInList() throws Exception {
        ActivityController<ActivityListNoted> controller = openList();
        ActivityListNoted list = controller.get();
        list.findViewById(R.id.fab).performClick();
        controller.pause();
        ActivityAddNoted add = (ActivityAddNoted) nextActivity(list);

        // Title and note are both required.
        add.titleEdit.setText("Port visit");
        // Saving with the note empty is refused with the fill_information toast.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(add.getString(R.string.fill_information), ShadowToast.getTextOfLatestToast());

        // The permission is granted first, so the tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add.findViewById(R.id.rela_choose_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // 27 is FishBun.FISHBUN_REQUEST_CODE, under which the picker's result must come back.
        assertEquals(27, picker.requestCode);
        ArrayList<Uri> images = new ArrayList<>();
        for (String name : new String[] {"gate.png", "truck.jpg", "seal.jpg", "cargo.jpg"}) {
            images.add(image(name));
        }
        // The picker answers with the four Uris under the "intent_path" extra, as FishBun returns
        // them.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", images));
        RecyclerView thumbnails = add.findViewById(R.id.recyclerview);
        waitUntil("four thumbnails", () -> thumbnails.getChildCount() == 4);
        // With four images the choose box is hidden; removing one shows it again.
        assertEquals(View.GONE, add.findViewById(R.id.rela_choose_img).getVisibility());
        // The remove button sits on each thumbnail; this one is on the fourth.
        thumbnails.getChildAt(3).findViewById(R.id.img_remove).performClick();
        waitUntil("three thumbnails", () -> thumbnails.getChildCount() == 3);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rela_choose_img).getVisibility());

        add.noteEdit.setText("Two containers opened for inspection.");
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("the note saved", () -> dialogText().contains(add.getString(R.string.succeed_create_note)));
        // Closing the success dialog finishes the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertTrue(add.isFinishing());

        controller.resume();
        ActivityListNoted reloaded = (ActivityListNoted) nextActivity(list);
        waitUntil("the list again", () -> reloaded.adapter != null);
        assertEquals("Port visit", reloaded.adapter.getItem(0).object.getString("title"));
        // Only the three images left after the removal are uploaded as attachments.
        assertEquals(3, reloaded.adapter.getItem(0).object.getJSONArray("attachments").length());
    }

    /** An image file on the device, as the picker hands it over. */
    private static Uri image(String name) throws Exception {
        // Written into the app's cache directory, so each test run gets a real file behind its
        // Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds a 40 by 30 PNG, including those with a .jpg name.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
