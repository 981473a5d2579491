/*
 * Static helpers for screens that show scanned document results. They pick a title by document
 * type, fill LinearLayouts with inflated receipt and tax rows, style text, load images, and keep a
 * search history in a JSON file. cacheSearch builds a history entry and appendToCache writes it at
 * the front of that file, while removeCachedEntry deletes an entry by index from the same file.
 * Each receipt builder adds a header row, one row per detail object, then a closing row.
 * sendQrRequest, the one instance method, posts to the mobile API with the session token and
 * reports back through ForwardingCallback.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.google.android.material.tabs.TabLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReceiptHelper {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ReceiptHelper instance;

	public static ReceiptHelper getInstance() {
		if (instance == null) {
			instance = new ReceiptHelper();
		}
		return instance;
	}

	/**
	 * Groups thousands with commas and keeps at most two decimals, dropping trailing zeros:
	 * 1234567.5 becomes "1,234,567.5" and 1000.0 becomes "1,000". The separator symbols follow the
	 * default locale.
	 */
	private static String formatAmount(double value) {
		DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
		return decimalFormat.format(value);
	}

	/**
	 * Unknown types keep the default text below. The keys are case-sensitive, and a null
	 * documentType throws, because a switch on a String calls hashCode.
	 */
	public static String getDocumentTitle(Context context, String documentType) {
		String title = "ស្កែន QR code or Barcode";

		switch (documentType) {
		case "VD":
			title = context.getString(R.string.vignette_title);
			break;
		case "PT":
			title = context.getString(R.string.petroleum_title);
			break;
		case "TD":
			title = context.getString(R.string.activity_transport_doc);
			break;
		case "sad":
			title = context.getString(R.string.activity_sad);
			break;
		case "PD":
			title = context.getString(R.string.petroleum_doc_title);
			break;
		case "transit":
			title = context.getString(R.string.activity_transit_verification);
			break;
		case "customs_seal":
			title = context.getString(R.string.home_menu_scan_seal);
			break;
		case "cargo release note":
			title = context
					.getString(R.string.activity_cargo_release_note_result);
			break;
		case "payment":
			title = context.getString(R.string.activity_receipt_payment);
			break;
		case "deposit":
			title = context.getString(R.string.activity_receipt_booking_payment);
			break;
		// Both summary declaration variants share one title.
		case "summary declaration SI":
		case "summary declaration SE":
			title = context.getString(R.string.activity_summary_declaration);
			break;
		case "local goods":
			title = context.getString(R.string.activity_local_goods);
			break;
		case "other payment":
			title = context.getString(R.string.activity_receipt_other_payment);
			break;
		// "duty free shop" reuses the transport document title, the same one as "TD".
		case "duty free shop":
			title = context.getString(R.string.activity_transport_doc);
			break;
		}
		return title;
	}

	/** Compute MD5 hash string of input */
	public static String md5(String input) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so input outside ASCII hashes according
			// to that charset.
			md.update(input.getBytes());
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF maps the signed byte to 0..255, so there is no sign-extended
				// prefix; byte -1 gives "ff", and 10 gives "a", which the loop pads to "0a".
				String hex = Integer.toHexString(b & 0xFF);
				while (hex.length() < 2)
					hex = "0" + hex;
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable, in which case callers get an empty string.
		return "";
	}

	/**
	 * Deletes the history entry at position, rewrites the file and returns the resulting array. An
	 * index outside the array leaves it unchanged on both branches.
	 */
	public static JSONArray removeCachedEntry(Context context, int position) {
		JSONObject jsonObject;
		JSONArray cachedArray = new JSONArray();
		try {
			String strSearch = AppUtils.getInstance().readFileText(context,
					AppConstants.historySearchFile);
			if (!AppUtils.getInstance().isEmpty(strSearch)) {
				cachedArray = new JSONArray(strSearch);
				// JSONArray.remove exists only from API 19, so older devices rebuild the array
				// without that position instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					cachedArray.remove(position);
				} else {
					JSONArray jsonArray = cachedArray;
					cachedArray = new JSONArray();
					for (int i = 0; i < jsonArray.length(); i++) {
						if (i != position) {
							jsonObject = jsonArray.getJSONObject(i);
							cachedArray.put(jsonObject);
						}
					}
				}
			}
			// Runs even when the file was empty, which writes back an empty array.
			AppUtils.getInstance().writeFileText(context,
					AppConstants.historySearchFile, String.valueOf(cachedArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cachedArray;
	}

	/**
	 * extraOptions needs at least three values, in order: header method, document name and value.
	 * Fewer throws an uncaught ArrayIndexOutOfBoundsException.
	 */
	public static void cacheSearch(Context context, byte searchType,
			Map params, String... extraOptions) {
		JSONObject newEntry = new JSONObject();
		Calendar calendar = Calendar.getInstance();
		// The pattern mixes the 24-hour HH with the am/pm marker a, so half past two in the
		// afternoon prints as "14:30 PM".
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm a");
		String createDate = sdf.format(calendar.getTime());

		try {
			newEntry.put("search_type", searchType);
			newEntry.put("params", new JSONObject(params));
			newEntry.put("header_method", extraOptions[0]);
			newEntry.put("document_name", extraOptions[1]);
			newEntry.put("value", extraOptions[2]);
			newEntry.put("create_date", createDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If building failed before "params" was set, appendToCache's getString throws and nothing
		// is saved.
		appendToCache(context, newEntry, AppConstants.historySearchFile);
	}

	public static void loadImage(Context context, ImageView imageView,
			String url) {
		// img_error is shown both while loading and on failure. ALL keeps both the original and
		// the transformed image on disk, and HIGH moves this load ahead of normal ones.
		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.img_error)
				.error(R.drawable.img_error)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);
		Glide.with(context).load(url).apply(options).into(imageView);
	}

	/**
	 * Adds detailArray.length() + 2 rows: a header showing docID, one row per detail, then a row
	 * labelled title with the sum. For details with amt "1000" and "250.5", the rows read 1,000
	 * and 250.5 and the total reads 1,250.5. An empty array still yields two rows: the header and
	 * a title row reading "N/A".
	 */
	public static void populateReceiptRows(Context context, LinearLayout rootLayout, JSONArray detailArray, String docID, String title) {
		LayoutInflater inflater;
		double totalAmount = 0;
		try {
			int totalRows = detailArray.length() + 2;
			for (int i = 0; i < totalRows; i++) {
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent, so the row root's layout_* attributes are dropped and
				// rootLayout gives the row default layout params.
				View rowView = inflater.inflate(R.layout.item_receipt, null);
				View layoutTable = rowView.findViewById(R.id.layout_table);
				MyTextView textA = rowView.findViewById(R.id.tv_a);
				MyTextView textB = rowView.findViewById(R.id.tv_b);
				// tv_b is hidden on every row here; populateBankReceiptRows keeps it for its
				// middle column.
				textB.setVisibility(View.GONE);
				MyTextView textC = rowView.findViewById(R.id.tv_c);

				if (i > 0) {
					if (detailArray.length() <= 0) {
						textA.setText(title);
						textC.setText("N/A");
					} else if (i < detailArray.length() + 1) {
						JSONObject detailObject = detailArray.getJSONObject(i - 1);
						// A missing "cod", "nam" or "amt" throws JSONException, which ends the
						// loop and leaves the rows already added in place. An "amt" that is not
						// numeric throws an uncaught NumberFormatException.
						String itemLabel = detailObject.getString("cod") + " | " + getDisplayOrNA(detailObject.getString("nam"));
						textA.setText(itemLabel);
						double itemAmount = Double.parseDouble(detailObject.getString("amt"));

						String formattedAmount = formatAmount(itemAmount);
						textC.setText(formattedAmount);

						// The sum accumulates as a double and is formatted only on the last row.
						totalAmount += itemAmount;
					} else {
						textA.setText(title);

						String formattedTotal = formatAmount(totalAmount);
						textC.setText(formattedTotal);
					}
				} else {
					textA.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					textB.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					textC.setTextColor(context.getResources().getColor(R.color.colorPrimary));

					textA.setText(docID);
					textC.setText("ទឹកប្រាក់");

					textA.loadTypeface(context, "mef2.ttf");
					textC.loadTypeface(context, "mef2.ttf");
					// The header row is made non-clickable.
					layoutTable.setClickable(false);
				}
				rootLayout.addView(rowView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks TabLayout's own view tree and sets the asset font on every TextView inside each tab.
	 * The casts require child 0 and each of its children to be ViewGroups.
	 */
	public static void setTabFonts(Context context, TabLayout tabLayout) {
		ViewGroup tabContainer = (ViewGroup) tabLayout.getChildAt(0);

		int tabCount = tabContainer.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			ViewGroup tabItemView = (ViewGroup) tabContainer.getChildAt(i);
			int itemCount = tabItemView.getChildCount();
			for (int j = 0; j < itemCount; j++) {
				View child = tabItemView.getChildAt(j);
				if (child instanceof TextView) {
					TextView tabView = (TextView) child;
					tabView.setTypeface(Typeface.createFromAsset(context.getAssets(), "mef1.ttf"));
				}
			}
		}
	}

	/**
	 * Adds taxArray.length() + 2 rows: a header, one row per tax line, and a total row. English
	 * header labels are set only when isEnglish is true; otherwise the layout's own text stays.
	 */
	public static void populateTaxTable(Context context, JSONArray taxArray,
			String grandTotal, String cur, LinearLayout rootLayout, boolean isEnglish) {
		try {
			int totalRows = taxArray.length() + 2;
			for (int i = 0; i < totalRows; i++) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.item_calculate_tax, null);

				View layoutTable = rowView.findViewById(R.id.layout_table);

				MyTextView col1 = rowView.findViewById(R.id.tv_a);
				MyTextView col2 = rowView.findViewById(R.id.tv_b);
				MyTextView col3 = rowView.findViewById(R.id.tv_c);
				MyTextView col4 = rowView.findViewById(R.id.tv_d);
				MyTextView col5 = rowView.findViewById(R.id.tv_e);

				if (i == 0) {
					col1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					col2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					col3.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					col4.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					col5.setTextColor(context.getResources().getColor(R.color.colorPrimary));

					layoutTable.setClickable(false);
					if (isEnglish) {
						col1.setText("Type");
						col2.setText("Tax Base");
						col3.setText("Rate");
						col4.setText("Amount");
						col5.setText("MP");
					}
				} else if (i < taxArray.length() + 1) {
					// Each tax line needs all five keys; a missing one throws and stops adding
					// rows.
					JSONObject taxObject = taxArray.getJSONObject(i - 1);
					String val1 = taxObject.getString("tax_lin_cod");
					col1.setText(val1);
					String val2 = taxObject.getString("tax_lin_bse");
					col2.setText(val2);
					String val3 = taxObject.getString("tax_lin_rat");
					col3.setText(val3);
					String val4 = taxObject.getString("tax_lin_amt");
					col4.setText(val4);
					String val5 = taxObject.getString("tax_lin_mop");
					col5.setText(val5);
				} else {
					// The total row hides the first two columns and lets col3 carry the label
					// across the freed space, with weight 1.8 for English and 1.3 otherwise.
					col1.setVisibility(View.GONE);
					col2.setVisibility(View.GONE);

					LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					wrapContentParams.weight = isEnglish ? 1.8f : 1.3f;
					col3.setLayoutParams(wrapContentParams);

					col3.setText(isEnglish ? "Total:" : "សរុបតាមមុខទំនិញ:");

					// grandTotal is shown exactly as given, not passed through formatAmount,
					// followed by " KHR".
					col4.setText(grandTotal + " KHR");
					col5.setText(cur);

					layoutTable.setClickable(false);
				}
				rootLayout.addView(rowView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the new entry first, then keeps up to 99 of the stored entries
	 * whose params differ from the new one.
	 */
	private static void appendToCache(Context context, JSONObject newEntry, String filePath) {
		try {
			JSONArray maxArray = new JSONArray();
			maxArray.put(newEntry);

			// Entries count as duplicates only when their serialized params strings are equal.
			String newParams = newEntry.getString("params");

			String cachedString = AppUtils.getInstance().readFileText(context, filePath);
			if (!AppUtils.getInstance().isEmpty(cachedString)) {
				JSONArray cachedArray = new JSONArray(cachedString);
				JSONObject cachedObject = new JSONObject();

				int limit = 99;
				// Only the first 99 stored entries are examined before matches are dropped, so the
				// file never exceeds 100 entries. For example, 150 stored entries with one match
				// leave the new entry plus 98 others.
				for (int i = 0; i < ((cachedArray.length() > limit) ? limit : cachedArray.length()); i++) {
					cachedObject = cachedArray.getJSONObject(i);
					String cachedParams = cachedObject.getString("params");

					if (!cachedParams.equals(newParams)) {
						maxArray.put(cachedObject);
					}
				}
			}

			// The whole file is rewritten on every call.
			AppUtils.getInstance().writeFileText(context, filePath, String.valueOf(maxArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the view when input starts with "https" and shows it otherwise, then paints its text
	 * with a five-colour gradient in both cases.
	 */
	public static void applyGradientLink(MyTextView textView, String input) {
		boolean isInputHttps = input.startsWith("https");
		if (isInputHttps) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}

		float textHeight = textView.getTextSize();

		int[] gradientColors = {
				Color.parseColor("#F97C3C"),
				Color.parseColor("#FDB54E"),
				Color.parseColor("#64B678"),
				Color.parseColor("#478AEA"),
				Color.parseColor("#8446CC")
		};

		float startX = 0;
		float startY = 0;
		float endX = 0;
		// The gradient runs down a vertical line from y 0 to the text size in pixels. The null
		// positions space the colours evenly at 0, 0.25, 0.5, 0.75 and 1, and CLAMP extends the
		// end colours beyond that span.
		float endY = textHeight;

		LinearGradient linearGradient = new LinearGradient(
				startX,
				startY,
				endX,
				endY,
				gradientColors,
				null,
				Shader.TileMode.CLAMP
		);

		textView.getPaint().setShader(linearGradient);
	}

	public static String getDisplayOrNA(String getStr) {
		// Returns "N/A" for whatever AppUtils.isEmpty treats as empty, and the string itself
		// otherwise.
		return AppUtils.getInstance().isEmpty(getStr) ? "N/A" : getStr;
	}

	/**
	 * Uses the same row scheme as populateReceiptRows, but tv_b stays visible and gets a header
	 * label, and names are shown as given, without getDisplayOrNA. Empty input again gives a
	 * header plus a docName row reading "N/A".
	 */
	public static void populateBankReceiptRows(Context context, LinearLayout layoutReceipt, JSONArray jsonArray, String docID, String docName) {
		double total = 0;
		try {
			int max = jsonArray.length() + 2;
			for (int i = 0; i < (max); i++) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.item_receipt, null);
				View lDetail = view
						.findViewById(R.id.layout_table);
				MyTextView tvA = (MyTextView) view.findViewById(R.id.tv_a);
				MyTextView tvB = (MyTextView) view.findViewById(R.id.tv_b);
				MyTextView tvC = (MyTextView) view.findViewById(R.id.tv_c);

				if (i > 0) {
					if (jsonArray.length() <= 0) {
						tvA.setText(docName);
						tvC.setText("N/A");
					} else if (i < (jsonArray.length() + 1)) {
						JSONObject jsonObject = jsonArray.getJSONObject(i - 1);
						tvA.setText(jsonObject.getString("cod") + " | " + jsonObject.getString("nam"));
						double amt = Double.parseDouble(jsonObject.getString("amt"));

						tvC.setText(ReceiptHelper.formatAmount(amt));
						// The running sum is shown formatted on the final docName row.
						total += amt;
					} else {
						tvA.setText(docName);

						tvC.setText(ReceiptHelper.formatAmount(total));
					}
				} else {
					tvA.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					tvB.setTextColor(context.getResources().getColor(R.color.colorPrimary));
					tvC.setTextColor(context.getResources().getColor(R.color.colorPrimary));

					tvA.setText(docID);
					tvB.setText("ធនាគារ");
					tvC.setText("ទឹកប្រាក់");

					tvA.loadTypeface(context, "mef2.ttf");
					tvB.loadTypeface(context, "mef2.ttf");
					tvC.loadTypeface(context, "mef2.ttf");
					lDetail.setClickable(false);
				}
				layoutReceipt.addView(view);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends map as a POST to the mobile API with a JSON Accept header, the user's bearer token and
	 * the "byQR" method header. The outcome reaches resultListener through ForwardingCallback, and
	 * view is passed on to ServerRequest.
	 */
	public final void sendQrRequest(final Context context, final Map map, final ResultListener resultListener, View view) {
		// The return value is discarded; the call is made with context before the static getUser
		// reads the session.
		SessionManager.getInstance(context);
		UserSession user = SessionManager.getUser();

		HashMap headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// getUser must return a user here, or this line throws a NullPointerException.
		headers.put("Authorization", "Bearer " + user.getToken());
		headers.put("X-GDCE-MOBILE-METHOD", "byQR");

		new ServerRequest(context, AppConstants.mobileApiUrl, Request.Method.POST,
				map, headers, new ForwardingCallback(this, resultListener), view);
	}
}
