// Stand-in for the Cloud Storage client: files kept under the app's files dir, shown by Glide through a model loader.
package com.google.firebase.storage;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.FirebaseStandIn;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseStorage {

    private static final Map<Application, FirebaseStorage> INSTANCES = new WeakHashMap<>();
    private static Glide glideWithLoader;

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** The app's storage; also lets Glide load a StorageReference as the picture stored there. */
    public static FirebaseStorage getInstance() {
        synchronized (INSTANCES) {
            Application app = FirebaseStandIn.app();
            FirebaseStorage instance = INSTANCES.get(app);
            if (instance == null) {
                instance = new FirebaseStorage(new File(app.getFilesDir(), "firebase-storage"));
                INSTANCES.put(app, instance);
            }
            // Unlike Firebase, getInstance() also registers a Glide loader for StorageReference
            // whenever Glide.get returns a new instance.
            Glide glide = Glide.get(app);
            if (glide != glideWithLoader) {
                glide.getRegistry().prepend(StorageReference.class, InputStream.class, new ImageLoaderFactory());
                glideWithLoader = glide;
            }
            return instance;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Glide loader that reads a StorageReference from its file (keyed by path and change time). */
    private static final class ImageLoaderFactory implements ModelLoaderFactory<StorageReference, InputStream> {

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            final ModelLoader<File, InputStream> files = factory.build(File.class, InputStream.class);
            return new ModelLoader<StorageReference, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(StorageReference ref, int width, int height, Options options) {
                    File file = ref.file();
                    LoadData<InputStream> data = files.buildLoadData(file, width, height, options);
                    return data == null ? null
                            : new LoadData<>(new ObjectKey(file.getPath() + "@" + file.lastModified()), data.fetcher);
                }

                @Override
                public boolean handles(StorageReference ref) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
