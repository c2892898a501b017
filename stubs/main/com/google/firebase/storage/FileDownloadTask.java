// Stand-in for Firebase Storage's FileDownloadTask: no network here; copies the local object at once, and the
// play-services-tasks Task runs the listeners on the main thread (also ones added after completion).
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask {
    public class TaskSnapshot {}
    private final Task<TaskSnapshot> task;

    FileDownloadTask(File source, File destination) {
        TaskCompletionSource<TaskSnapshot> result = new TaskCompletionSource<>();
        try {
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            result.setResult(new TaskSnapshot());
        } catch (Exception e) { result.setException(e); }
        task = result.getTask();
    }
    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) { task.addOnSuccessListener(listener); return this; }
    public FileDownloadTask addOnFailureListener(OnFailureListener listener) { task.addOnFailureListener(listener); return this; }
}
