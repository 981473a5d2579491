/*
 * Shows a short toast with the tapped row's position within its section and the title of that
 * section.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.Toast;

final class DocSectionClickListener implements View.OnClickListener {

    final DocSectionAdapter adapter;
    final DocItemViewHolder holder;

    DocSectionClickListener(DocSectionAdapter docSectionAdapter, DocItemViewHolder holder) {
        this.adapter = docSectionAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition gives the position across the whole list. It is converted to a
        // section-relative index through the activity's section adapter before it is shown.
        Toast.makeText(adapter.doc.context, String.format("Clicked on position #%s of Section %s", adapter.doc.sectionAdapter.getPositionInSection(holder.getAdapterPosition()), adapter.sectionTitle), Toast.LENGTH_SHORT).show();
    }
}
