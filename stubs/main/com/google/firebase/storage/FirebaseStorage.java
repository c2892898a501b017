// Stand-in for Firebase Storage: no network here; the bucket is the local folder named by system property storage.bucket (default stubs/bucket).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    public static FirebaseStorage getInstance() { return INSTANCE; }
    public StorageReference getReference() { return new StorageReference(new File(System.getProperty("storage.bucket", "stubs/bucket"))); }
    public void setMaxUploadRetryTimeMillis(long maxTransferRetryMillis) {}
    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {}
    public void setMaxOperationRetryTimeMillis(long maxTransferRetryMillis) {}
}
