/*
 * Opens the truck detail for a tapped list row: the row position indexes petroLists.vehicles,
 * whose entry is cast to UploadInfo, and its id goes to PetroLists.loadTruckDetail.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

import com.brinetia.gdceapp.model.UploadInfo;

final class PetroListItemClickListener implements AdapterView.OnItemClickListener {
    final PetroLists petroLists;

    PetroListItemClickListener(PetroLists petroLists) {
        this.petroLists = petroLists;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        final UploadInfo uploadInfo = (UploadInfo)petroLists.vehicles.get(position);
        PetroLists.loadTruckDetail(petroLists, uploadInfo.id);
    }
}
