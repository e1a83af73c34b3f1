/*
 * Opens the gallery content activity for a tapped item, passing its position as the
 * "index_position" extra with FLAG_ACTIVITY_CLEAR_TOP. The target class is looked up by name at
 * run time; if it is not found, the tap does nothing.
 */
package com.mivorio.dev461232.app455419;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery57366 gallery;

    GalleryItemClickListener(Gallery57366 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Class contentClass = Class.forName("com.mivorio.dev461232.app455419.Gallery57366_Content");
            Intent intent = new Intent(gallery, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(gallery, intent);
        } catch (ClassNotFoundException e) {
            // consume exception
        }
    }
}
