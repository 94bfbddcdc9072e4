/*
 * Lists the poster size names and, on a tap, opens PosterEditor with the tapped position, the
 * ratio string at the same index and loadUserFrame set to false.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabelio.flyermaker.designer.R;

/**
 * The poster sizes; the chosen one starts a new poster of that size in the editor.
 */
public class TapSizeActivity extends AppCompatActivity {
    public String[] ratios;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tap_size);
        // Read once here; the click handler indexes it by list position, so size_ratios needs one
        // entry for each entry of size_names, in the same order.
        ratios = getResources().getStringArray(R.array.size_ratios);
        ListView sizeList = findViewById(R.id.lvSizes);
        sizeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.size_names)));
        sizeList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PosterEditor.class);
            intent.putExtra("sizeposition", position);
            intent.putExtra("ratio", ratios[position]);
            intent.putExtra("loadUserFrame", false);
            startActivity(intent);
        });
    }
}
