/*
 * Shows one item of a declaration from JSON in a summary layout, with a percentage line and a tax
 * table. newInstance stores the item in the arguments as a JSON string. onCreateView inflates the
 * layout only the first time, and onActivityCreated, which needs rootView to be set, parses the
 * item and sets each text view before building the tax table. Every field here is shown as
 * received, with only a unit suffix added where one applies.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemsSummaryDeclarationFragment extends Fragment {
    /**
     * Inflated once and returned again on later onCreateView calls.
     */
    private View rootView;
    private static ItemsSummaryDeclarationFragment instance;
    private int position;
    private JSONObject itemData;

    private LinearLayout taxContainer;

    public static final ItemsSummaryDeclarationFragment newInstance(int position, JSONObject itemData) {
        instance = new ItemsSummaryDeclarationFragment();
        instance.position = position;
        // The item goes in the arguments, which a fragment the system recreates gets back.
        Bundle arguments = new Bundle();
        // A null item is written as the text "null". Parsing it later throws, and the catch below
        // handles it.
        arguments.putString("item", String.valueOf(itemData));
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_items_summary_declaration, container, false);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        taxContainer = (LinearLayout) rootView.findViewById(R.id.linear_inflate1);

        // The first missing key stops the remaining views and the tax table from being filled.
        try {
            itemData = new JSONObject(getArguments().getString("item"));
            MyTextView tv_item_cod = (MyTextView) rootView.findViewById(R.id.tv_item_cod);
            tv_item_cod.setText(itemData.getString("tar_hsc_nb1"));

            MyTextView tv_qty_pkg = (MyTextView) rootView.findViewById(R.id.tv_qty_pkg);
            tv_qty_pkg.setText(itemData.getString("pck_nbr") + " " + itemData.getString("pck_typ_cod"));

            MyTextView tv_total_gross = (MyTextView) rootView.findViewById(R.id.tv_total_gross);
            tv_total_gross.setText(itemData.getString("vit_wgt_grs") + " KG");

            MyTextView tv_total_net = (MyTextView) rootView.findViewById(R.id.tv_total_net);
            tv_total_net.setText(itemData.getString("vit_wgt_net") + " KG");

            MyTextView tv_trk_mrk = (MyTextView) rootView.findViewById(R.id.tv_trk_mrk);
            // lnk_tpt is shown raw here. The local-goods view passes it through getDisplayOrNA.
            tv_trk_mrk.setText(itemData.getString("lnk_tpt"));

            MyTextView tv_item_desc = (MyTextView) rootView.findViewById(R.id.tv_item_desc);
            tv_item_desc.setText(itemData.getString("gds_dsc3"));

            MyTextView tv_price = (MyTextView) rootView.findViewById(R.id.tv_price);
            tv_price.setText(itemData.getString("tar_pri") + " USD");

            MyTextView tv_add_vat = (MyTextView) rootView.findViewById(R.id.tv_add_vat);
            // add_val gets " %" appended, so "10" shows as "10 %".
            tv_add_vat.setText(itemData.getString("add_val") + " %");

            MyTextView tv_price_vat = (MyTextView) rootView.findViewById(R.id.tv_price_vat);
            // vit_stv is shown with " KHR", as in the other item views.
            tv_price_vat.setText(itemData.getString("vit_stv") + " KHR");

            // The tax rows come from the taxes array with tax_amt and tax_mop. The last flag is
            // false here.
            ReceiptHelper.getInstance().populateTaxTable(getContext(), itemData.getJSONArray("taxes"), itemData.getString("tax_amt"), itemData.getString("tax_mop"), taxContainer, false);

        } catch (JSONException e) {
            // Only the stack trace is printed, with no message shown.
            e.printStackTrace();
        }
    }
}
