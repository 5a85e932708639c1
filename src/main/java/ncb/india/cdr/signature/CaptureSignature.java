/*
 * Lets the user sign with a finger on the Signature pad and enter a name and designation, with
 * "key_signature_name" from the starting intent labelling the pad. Clear wipes the pad. Save
 * refuses an empty pad with a toast; otherwise it packs the pad image and the trimmed text fields
 * into the result intent and finishes. Leaving by the up arrow finishes with no result set, which
 * the caller sees as RESULT_CANCELED.
 */
package ncb.india.cdr.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import ncb.india.cdr.R;

/**
 * Drawing pad started for a result by UploadSignatureImages and SignatureActivity. Save returns
 * result code 1 with the drawing as PNG bytes ("byteArray"), "name" and "designation".
 */
public class CaptureSignature extends AppCompatActivity {

    /**
     * 1 equals Activity.RESULT_FIRST_USER, so it cannot be confused with RESULT_OK (-1) or
     * RESULT_CANCELED (0); callers must compare against this value.
     */
    public static final int RESULT_SIGNATURE = 1;

    Signature signature;
    TextView tvsignature_name;
    EditText etname, etdesignation;
    Button bclear, bsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Signature");
        }
        signature = findViewById(R.id.signature_pad);
        tvsignature_name = findViewById(R.id.tvsignature_name);
        etname = findViewById(R.id.etname);
        etdesignation = findViewById(R.id.etdesignation);
        bclear = findViewById(R.id.bclear);
        bsave = findViewById(R.id.bsave);

        tvsignature_name.setText(getIntent().getStringExtra("key_signature_name"));

        bclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signature.clear();
            }
        });
        bsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty turns false only after a move or a lift has added to the path, so a pad
                // that was touched and then cleared counts as empty again.
                if (signature.isEmpty()) {
                    Toast.makeText(CaptureSignature.this, "Please sign before saving", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("byteArray", signature.toBytes());
                intent.putExtra("name", etname.getText().toString().trim());
                intent.putExtra("designation", etdesignation.getText().toString().trim());
                setResult(RESULT_SIGNATURE, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws the finger path in black on white.
     */
    public static class Signature extends View {
        private final Paint paint = new Paint();
        private final Path path = new Path();
        /**
         * True until the path gets a segment; clear() sets it back.
         */
        private boolean empty = true;

        public Signature(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The white fill is part of the drawing, so toBytes() produces an opaque image, not a
            // transparent one.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    // Returning true for the down event is what makes the view receive the move
                    // and up events that follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // A move event can batch several samples; joining the historical points first
                    // keeps fast strokes from being cut into straight chords.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    // A tap with no movement still adds a line to the same point on ACTION_UP, so
                    // it marks the pad as signed.
                    path.lineTo(x, y);
                    empty = false;
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        public void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        public boolean isEmpty() {
            return empty;
        }

        /** The pad as it is shown, PNG-compressed. */
        public byte[] toBytes() {
            // The bitmap takes the view's current size, so the image matches the pad as laid out
            // on screen.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The bytes are already in the stream, so the bitmap's pixel memory can be released at
            // once.
            bitmap.recycle();
            return out.toByteArray();
        }
    }
}
