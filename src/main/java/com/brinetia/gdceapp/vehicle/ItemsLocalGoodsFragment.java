/*
 * Shows one declaration item, held as JSON, in a fixed layout of text views with a tax table below
 * them. newInstance stores the item as a JSON string in the fragment's arguments. onCreateView
 * inflates the layout, and onActivityCreated parses the string back and fills each view from it.
 * That parse step relies on onCreateView having already set rootView. Blank-prone fields go
 * through ReceiptHelper.getDisplayOrNA, while descriptions, codes, weights and prices are shown as
 * received.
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

public class ItemsLocalGoodsFragment extends Fragment {
    /**
     * Kept across onCreateView calls, so the layout is inflated only the first time and the same
     * view is returned after that.
     */
    private View rootView;
    private static ItemsLocalGoodsFragment instance;
    private int position;
    private JSONObject itemData;

    private LinearLayout taxContainer;

    /**
     * position is set directly on the new fragment; the view is filled from the item kept in its
     * arguments.
     */
    public static final ItemsLocalGoodsFragment newInstance(int position, JSONObject itemData) {
        instance = new ItemsLocalGoodsFragment();
        instance.position = position;
        // The item goes in the arguments, which a fragment the system recreates gets back.
        Bundle arguments = new Bundle();
        // A null item becomes the text "null" here. Parsing in onActivityCreated then throws a
        // JSONException, which is caught, so the view stays unfilled.
        arguments.putString("item", String.valueOf(itemData));
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_items_local_goods, container, false);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // populateTaxTable adds the tax rows into this container at the end of the try block.
        taxContainer = (LinearLayout) rootView.findViewById(R.id.linear_inflate1);

        // Any missing key makes getString or getJSONArray throw, which stops filling at that
        // point. Views set before the failure keep their new text, later ones keep the layout's
        // text, and no tax table is built.
        try {
            itemData = new JSONObject(getArguments().getString("item"));
            MyTextView tv_qty_pkg = (MyTextView) rootView.findViewById(R.id.tv_qty_pkg);
            // The two values are joined with one space: pck_nbr "3" and pck_typ_cod "BX" give "3
            // BX".
            tv_qty_pkg.setText(itemData.getString("pck_nbr") + " " + itemData.getString("pck_typ_cod"));

            MyTextView tv_trk_nbr = (MyTextView) rootView.findViewById(R.id.tv_trk_nbr);
            // lnk_tpt and the vehicle fields below (chassis_nbr, engine_nbr, man_yer, cylinder,
            // steer) are passed through getDisplayOrNA before display.
            tv_trk_nbr.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("lnk_tpt")));

            MyTextView tv_item_desc_tariff = (MyTextView) rootView.findViewById(R.id.tv_item_desc_tariff);
            tv_item_desc_tariff.setText(itemData.getString("gds_dsc"));

            MyTextView tv_item_desc = (MyTextView) rootView.findViewById(R.id.tv_item_desc);
            tv_item_desc.setText(itemData.getString("gds_dsc3"));

            MyTextView tv_item_cod = (MyTextView) rootView.findViewById(R.id.tv_item_cod);
            tv_item_cod.setText(itemData.getString("tar_hsc_nb1"));

            MyTextView tv_total_gross = (MyTextView) rootView.findViewById(R.id.tv_total_gross);
            // Units are appended as plain text to the value the server sent: " KG" on both
            // weights, " USD" on tar_pri and " KHR" on vit_stv.
            tv_total_gross.setText(itemData.getString("vit_wgt_grs") + " KG");

            MyTextView tv_total_net = (MyTextView) rootView.findViewById(R.id.tv_total_net);
            tv_total_net.setText(itemData.getString("vit_wgt_net") + " KG");

            MyTextView tv_price = (MyTextView) rootView.findViewById(R.id.tv_price);
            tv_price.setText(itemData.getString("tar_pri") + " USD");

            MyTextView tv_price_vat = (MyTextView) rootView.findViewById(R.id.tv_price_vat);
            tv_price_vat.setText(itemData.getString("vit_stv") + " KHR");

            MyTextView tv_chassis = (MyTextView) rootView.findViewById(R.id.tv_chassis);
            tv_chassis.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("chassis_nbr")));

            MyTextView tv_engine = (MyTextView) rootView.findViewById(R.id.tv_engine);
            tv_engine.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("engine_nbr")));

            MyTextView tv_year = (MyTextView) rootView.findViewById(R.id.tv_year);
            tv_year.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("man_yer")));

            MyTextView tv_cylinder = (MyTextView) rootView.findViewById(R.id.tv_cylinder);
            tv_cylinder.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("cylinder")));

            MyTextView tv_steer = (MyTextView) rootView.findViewById(R.id.tv_steer);
            tv_steer.setText(ReceiptHelper.getInstance().getDisplayOrNA(itemData.getString("steer")));

            // The tax rows come from the taxes array, with tax_amt and tax_mop passed as strings.
            // The last flag is false here, the same as in the summary view, while ItemsSadFragment
            // passes true.
            ReceiptHelper.getInstance().populateTaxTable(getContext(), itemData.getJSONArray("taxes"), itemData.getString("tax_amt"), itemData.getString("tax_mop"), taxContainer, false);

        } catch (JSONException e) {
            // Only a stack trace is printed, and the user sees no message.
            e.printStackTrace();
        }
    }
}
