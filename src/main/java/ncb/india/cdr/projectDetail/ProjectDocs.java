/*
 * Lists the documents assigned to the currently selected project and lets the user download each
 * one or open a copy already saved on the device. onCreateView loads the document rows into
 * CustomItemCardAdapter; tapping a row either opens the local file that getlocallink finds through
 * TableDownloadManager or, when there is none, starts downloadFile on a background thread. The
 * worker thread and the UI share the progress counters, the close flag and final_downloaded_file,
 * and every view change from the worker is posted back with runOnUiThread. After a complete
 * download the local path is stored against the document's server path and added date, so later
 * taps open it instead of downloading again.
 */
package ncb.india.cdr.projectDetail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.FileOpen;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProjectDocs;
import ncb.india.cdr.model.DownloadManager;
import ncb.india.cdr.table.TableAssignedProjectDocs;
import ncb.india.cdr.table.TableDownloadManager;

public class ProjectDocs extends Fragment {
    ListView listView;
    List<AssignedProjectDocs> itemcarditem = new ArrayList<>();
    CustomItemCardAdapter customItemCardAdapter;
    private String TAG = ProjectDocs.class.getSimpleName();
    ProgressBar download_progress;
    TextView tvdownload_status;
    Button bopen;
    ImageView ivclose;
    /**
     * Progress counters for the current download, reset to zero by the row click handler before
     * each new thread starts; totalsize takes the server's content length, which is -1 when the
     * length is not sent.
     */
    int totalsize = 0, downloadedSize = 0;
    float per = 0;
    /**
     * Shared stop signal between the UI and the download thread: the row click sets it false to
     * start, the close icon sets it true, and the read loop breaks as soon as it sees true.
     */
    boolean close = true;
    TableDownloadManager tableDownloadManager;
    RelativeLayout rldownload;
    /**
     * Set only after a download runs to the end without being closed; the open button in the
     * download panel opens this file.
     */
    File final_downloaded_file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The download panel (progress bar, status text, open button, close icon) sits in this
        // same layout and is hidden at the end of this method until a row is tapped.
        View v = inflater.inflate(R.layout.fragment_project_docs, container, false);
        listView = v.findViewById(R.id.listprojectdocs);
        rldownload = v.findViewById(R.id.rldownload);
        ivclose = v.findViewById(R.id.ivclose);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rldownload.setVisibility(View.GONE);
                close = true;
            }
        });
        download_progress = v.findViewById(R.id.download_progress);
        tvdownload_status = v.findViewById(R.id.tvdownload_status);
        bopen = v.findViewById(R.id.bopen);
        bopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FileOpen.openFile(getActivity(), final_downloaded_file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        tableDownloadManager = new TableDownloadManager(getActivity());

        TableAssignedProjectDocs tableAssignedProjectDocs = new TableAssignedProjectDocs(getActivity());
        // Rows come from the local table filtered by the project id stored in Utility, so the list
        // shows only the selected project's documents.
        itemcarditem = tableAssignedProjectDocs.select_all_where_project_id(Utility.getSelectedProjectId(getActivity()));
        customItemCardAdapter = new CustomItemCardAdapter(getActivity(), itemcarditem);
        listView.setAdapter(customItemCardAdapter);
        rldownload.setVisibility(View.GONE);
        return v;
    }
    /**
     * Runs on the worker thread started from a row click and writes the response body into a
     * timestamped file under a folder named after the app on external storage. The returned File
     * is created before the response code is checked, so a non-null result does not by itself mean
     * data was written.
     */
    File downloadFile(Context context, String path, String addeddate) {
        File file = null;
        HttpURLConnection c = null;
        FileOutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(path);
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");

            c.connect();
            String PATH = Environment.getExternalStorageDirectory().toString();
            File folder = new File(PATH, getString(R.string.app_name));
            // mkdir returns false when the folder already exists, so both outcomes carry on and
            // are only logged.
            boolean success = folder.mkdir();
            if (success) {
                Log.d(TAG, "New Folder created");
            } else {
                Log.d(TAG, "No new folder");
            }
            file = new File(folder, getoutputfilename(path));
            Log.d(TAG, "file path: " + file);

            int responseCode;
            responseCode = c.getResponseCode();
            Log.d(TAG, "" + responseCode);
            // Any status other than 200 writes nothing and only shows the not-found message.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                os = new FileOutputStream(file);
                is = c.getInputStream();
                // Reads up to 1 MB per call; read returns -1 at end of stream, which ends the
                // loop.
                byte[] buffer = new byte[1024 * 1024];
                int bufferLength = 0;

                totalsize = c.getContentLength();
                setStatusText("Starting PDF download...");
                Log.d(TAG, "Starting PDF download..." + totalsize);
                while ((bufferLength = is.read(buffer)) > 0) {
                    os.write(buffer, 0, bufferLength);
                    Log.d(TAG, "downloadFile: bufferLength " + bufferLength);
                    Log.d(TAG, "downloadFile: downloadedSize " + downloadedSize);
                    downloadedSize += bufferLength;
                    if (totalsize > 0) {
                        // Percentage of bytes received, e.g. 512 KB read of a 2048 KB file gives
                        // 512*100/2048 = 25%; skipped when the length is unknown, so the text
                        // stays at the starting message.
                        per = ((float) downloadedSize * 100) / totalsize;
                        setStatusText("Total PDF File size  : " + (totalsize / 1024) + " KB\n\nDownloading PDF " + (int) per + "% complete");
                    }
                    Log.d(TAG, "Total PDF File size  : " + (totalsize / 1024) + " KB\n\nDownloading PDF " + (int) per + "% complete");
                    // stop when the user closed the download panel
                    if (close) {
                        break;
                    }
                }

                os.close();
                // Only a download that was not stopped from the panel is recorded, marked as the
                // open target and switches the panel to the open button; a stopped one leaves the
                // row with its download icon.
                if (!close) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            customItemCardAdapter.notifyDataSetChanged();
                        }
                    });
                    setStatusText("Download Complete.Please wait.. ");
                    // Stores server path, added date and local path so getlocallink finds this
                    // copy for the same document later.
                    setlocalpath(getActivity(), path, addeddate, String.valueOf(file));
                    Log.d(TAG, "onClick: Exist project_doc_path " + path);
                    final_downloaded_file = file;
                    getActivity().runOnUiThread(changeView);

                }
            } else {
                setStatusText("No File Exist on server ...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(os);
            os = null;
            // Removes the partly written file after a failure, unless it is the file already
            // recorded as the last complete download.
            if (file != null && file != final_downloaded_file) {
                file.delete();
            }
            setStatusText("Failed to download image. Please check your internet connection or try again.");
        } finally {
            closeQuietly(os);
            closeQuietly(is);
            if (c != null) {
                c.disconnect();
            }
        }
        return file;
    }

    /**
     * Closes a stream if present and only logs a close error, so cleanup in the catch and finally
     * blocks cannot throw.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the worker thread, so the text change is posted to the UI thread; it does
     * nothing when the fragment is no longer attached and getActivity returns null.
     */
    void setStatusText(final String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                tvdownload_status.setText(message);

            }
        });
    }


    void setlocalpath(Context context, String project_doc_path, String added_date, String local_link) {
        DownloadManager downloadManager = new DownloadManager(project_doc_path, added_date, local_link);
        tableDownloadManager.insertData(downloadManager);
    }

    /**
     * Removes the stored record whose local path matches, leaving the file itself on disk.
     */
    void deletelocallink(Context context, String local_link) {
        tableDownloadManager.deleteRow(local_link);
    }

    /**
     * Picks the extension by substring test in order, so the longer names come first: a path with
     * .docx matches .docx before .doc, and likewise .pptx before .ppt and .xlsx before .xls. The
     * tests are case-sensitive, so only .JPG and .jpg are caught in upper and lower case; a path
     * with none of these gets the plain name Downloadedfile with no timestamp or extension.
     */
    public String getoutputfilename(String url) {
        String finalname = "Downloadedfile";

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        if (url.contains(".docx")) {
            finalname = "Downloadedfile_" + timeStamp + ".docx";
        } else if (url.contains(".JPG")) {
            finalname = "Downloadedfile_" + timeStamp + ".JPG";
        } else if (url.contains(".doc")) {
            finalname = "Downloadedfile_" + timeStamp + ".doc";
        } else if (url.contains(".pdf")) {
            finalname = "Downloadedfile_" + timeStamp + ".pdf";
        } else if (url.contains(".pptx")) {
            finalname = "Downloadedfile_" + timeStamp + ".pptx";
        } else if (url.contains(".ppt")) {
            finalname = "Downloadedfile_" + timeStamp + ".ppt";
        } else if (url.contains(".xlsx")) {
            finalname = "Downloadedfile_" + timeStamp + ".xlsx";
        } else if (url.contains(".xls")) {
            finalname = "Downloadedfile_" + timeStamp + ".xls";
        } else if (url.contains(".jpg")) {
            finalname = "Downloadedfile_" + timeStamp + ".jpg";
        } else if (url.contains(".jpeg")) {
            finalname = "Downloadedfile_" + timeStamp + ".jpeg";
        } else if (url.contains(".png")) {
            finalname = "Downloadedfile_" + timeStamp + ".png";
        } else if (url.contains(".txt")) {
            finalname = "Downloadedfile_" + timeStamp + ".txt";
        }

        return finalname;
    }
    /**
     * Posted after a complete download to swap the progress bar and status text for the open
     * button.
     */
    Runnable changeView = new Runnable() {
        @Override
        public void run() {
            download_progress.setVisibility(View.GONE);
            tvdownload_status.setVisibility(View.GONE);
            bopen.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Each row shows the document name and an icon: a download icon when no local copy is found, a
     * folder icon when one is.
     */
    private class CustomItemCardAdapter extends ArrayAdapter<AssignedProjectDocs> {

        Context context;

        CustomItemCardAdapter(Context context, List<AssignedProjectDocs> docs) {
            super(context, 0, docs);
            this.context = context;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            final AssignedProjectDocs itemCard = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_project_docs, parent, false);
            }

            TextView tvproject_doc_name = convertView.findViewById(R.id.tvproject_doc_name);
            ImageView ivdownload = convertView.findViewById(R.id.ivdownload);

            if (itemCard != null) {
                tvproject_doc_name.setText(itemCard.project_doc_name);

                // An empty string means no usable local copy; the lookup also deletes records
                // whose file has gone from storage, so drawing the list can clean up stale rows.
                if (getlocallink(getActivity(), itemCard.added_date, itemCard.project_doc_path).equalsIgnoreCase("")) {
                    ivdownload.setImageResource(R.drawable.ic_file_download_black_24px);
                } else {
                    ivdownload.setImageResource(R.drawable.ic_folder);
                }

            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up again on click rather than taken from the drawn icon, since a
                    // download or deletion may have changed it since the row was drawn.
                    String local_link = getlocallink(getActivity(), itemCard.added_date, itemCard.project_doc_path);

                    if (local_link.equalsIgnoreCase("")) {
                        ConnectionStatus connectionStatus = new ConnectionStatus(getActivity());
                        boolean status = connectionStatus.isconnected();
                        if (status) {
                            // Counters and the stop flag are reset here, before the worker starts,
                            // so progress from an earlier download does not carry over.
                            totalsize = 0;
                            downloadedSize = 0;
                            per = 0;
                            close = false;
                            // a finished download hid the status text and the spinner
                            tvdownload_status.setVisibility(View.VISIBLE);
                            // Paths with these media and rich-text extensions are refused before
                            // any network call, and the panel shows only the refusal message.
                            if (itemCard.project_doc_path.contains(".3gp") || itemCard.project_doc_path.contains(".mpg") ||
                                    itemCard.project_doc_path.contains(".mpeg") || itemCard.project_doc_path.contains(".mpe") ||
                                    itemCard.project_doc_path.contains(".mp4") || itemCard.project_doc_path.contains(".avi") ||
                                    itemCard.project_doc_path.contains(".rtf") || itemCard.project_doc_path.contains(".wav") ||
                                    itemCard.project_doc_path.contains(".mp3") || itemCard.project_doc_path.contains(".gif")) {
                                tvdownload_status.setText("Failed to download file. File type does not supported.");

                                rldownload.setVisibility(View.VISIBLE);
                                bopen.setVisibility(View.GONE);
                                download_progress.setVisibility(View.GONE);

                            } else {
                                // Without storage permission this tap only asks for it and starts
                                // no download; the user taps the row again once it is granted.
                                if (!checkPermission()) {
                                    requestPermission();
                                } else {
                                    rldownload.setVisibility(View.VISIBLE);
                                    bopen.setVisibility(View.GONE);
                                    download_progress.setVisibility(View.VISIBLE);
                                    // The download runs off the UI thread because downloadFile
                                    // performs blocking network and file I/O.
                                    Thread t = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadFile(context, itemCard.project_doc_path, itemCard.added_date);

                                        }
                                    });
                                    t.start();
                                }


                            }

                        } else {

                            Toast.makeText(getActivity(), "Please go online to download", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            File file;
                            file = new File(local_link);
                            FileOpen.openFile(context, file);
                        } catch (Exception e) {
                            // If opening the stored file fails, its record is dropped so the next
                            // tap treats the document as not downloaded.
                            tableDownloadManager.deleteRow(local_link);
                            Toast.makeText(context, "Sorry File Does Not Exist", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            });


            return convertView;
        }
    }


    /**
     * Checks write access to external storage, which downloadFile needs to create its folder and
     * file.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both branches send the same request with PERMISSION_REQUEST_CODE; the result arrives at
        // the hosting activity.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Looks up the stored copy by added date and server path and returns its local path only if
     * the file still exists; a record whose file is gone is deleted and "" returned, as is the
     * case with no record.
     */
    public static String getlocallink(Context context, String added_date, String project_doc_path) {
        TableDownloadManager tableDownloadManager = new TableDownloadManager(context);
        DownloadManager downloadManager = tableDownloadManager.returnDataAccDateLink(added_date, project_doc_path);

        if (downloadManager != null) {
            File file = new File(downloadManager.local_link);
            if (file.exists()) {
                return downloadManager.local_link;
            } else {
                tableDownloadManager.deleteRow(downloadManager.local_link);
                return "";
            }
        }
        return "";

    }


}
