/*
 * Lets the user pick any number of photos from the device, showing each image's file path from
 * MediaStore as a thumbnail in a grid. Two parallel lists, paths and ticked flags, are filled from
 * one cursor pass. The grid adapter reads both lists to draw each cell, and a tap flips one flag.
 * Done builds the result from whichever flags are set.
 */
package ncb.india.cdr.help;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.R;

/**
 * Lists the device's images (MediaStore, newest first) for the user to tick. Done returns
 * RESULT_OK with the ticked files' paths as the String[] "list_imgpath", in list order.
 */
public class PhotoSelectGallery extends AppCompatActivity {

    GridView gridview;
    Button bdone;
    /**
     * Parallel lists indexed by grid position: each path has its ticked flag at the same index,
     * because both are added together while the cursor is read.
     */
    List<String> imagepaths = new ArrayList<>();
    List<Boolean> selected = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select_gallery);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Select Photos");
        }
        context = this;
        gridview = findViewById(R.id.gridview);
        bdone = findViewById(R.id.bdone);

        // Only the DATA column, the file path, is requested, so it is column 0 below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both lists empty; the grid is then blank, and Done returns an empty
        // array.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imagepaths.add(cursor.getString(0));
                selected.add(false);
            }
            cursor.close();
        }

        final ImageAdapter adapter = new ImageAdapter();
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap flips the flag at that position, false to true on the first tap and back
                // on the second, then redraws so the checkbox follows.
                selected.set(position, !selected.get(position));
                adapter.notifyDataSetChanged();
            }
        });
        bdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imagepaths.size(); i++) {
                    if (selected.get(i)) {
                        list.add(imagepaths.get(i));
                    }
                }
                Intent intent = new Intent();
                // When nothing is ticked, the array is empty rather than absent.
                intent.putExtra("list_imgpath", list.toArray(new String[0]));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without setResult, so the caller gets RESULT_CANCELED and no data.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagepaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagepaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the image and checkbox are set again from the lists on every
            // call; otherwise a reused view would keep another image's tick.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_select, parent, false);
            }
            ImageView ivphoto = convertView.findViewById(R.id.ivphoto);
            CheckBox cbselect = convertView.findViewById(R.id.cbselect);
            Glide.with(context).load("file://" + imagepaths.get(position)).placeholder(R.drawable.icon_placeholder)
                    .into(ivphoto);
            cbselect.setChecked(selected.get(position));
            return convertView;
        }
    }
}
