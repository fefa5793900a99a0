/*
 * Writes objects with Java serialization to files in the app's private internal storage and reads
 * them back, resolving names against the Context's files directory. getInstance keeps the first
 * Context it receives and ignores later ones, while the public constructor creates independent
 * helpers.
 */
package cyvofen.service.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import cyvofen.frame.Log;

public class SerializableObjectToFileHelper {

    private static SerializableObjectToFileHelper instance = null;
    private Context context;

    public SerializableObjectToFileHelper(Context context) {
        this.context = context;
    }

    public static SerializableObjectToFileHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SerializableObjectToFileHelper(context);
        }
        return instance;
    }

    // 将序列化对象写入到文件
    public String ObjectOutputToFile(String obj_file_name, Object obj) {
        try {
            ObjectOutputStream fileobj = new ObjectOutputStream(context
                    .openFileOutput(obj_file_name, Context.MODE_PRIVATE));
            fileobj.writeObject(obj);
            fileobj.close();
        } catch (IOException e) {
            Log.e("ObjectOutputToFile", "IOException", e);
            // Returning null signals that the write failed; on success the given name is returned.
            obj_file_name = null;
        }
        return obj_file_name;
    }

    // 从文件读出并重构对象
    public Object ObjectInputFromFile(String obj_file_name) throws IOException, ClassNotFoundException {
        Object _obj;
        // A missing file yields null, so the caller cannot tell it apart from a stored null
        // object.
        if (!IsFileExist(obj_file_name)) {
            _obj = null;
        } else {
            ObjectInputStream fileobj = new ObjectInputStream(context
                    .openFileInput(obj_file_name));
            _obj = fileobj.readObject();
            fileobj.close();
        }
        return _obj;
    }

    // 判断文件是否存在
    public boolean IsFileExist(String obj_file_name) {

        File f = context.getFilesDir();

        // Builds the path in the files directory, where openFileOutput writes, so the existence
        // check and the deletion target the same file.
        String filePath = f.getAbsolutePath() + "/" + obj_file_name;

        File file = new File(filePath);

        return file.exists();

    }

    // 如果文件存在删除该文件
    public void deletExistFile(String obj_file_name) {
        File f = context.getFilesDir();

        String filePath = f.getAbsolutePath() + "/" + obj_file_name;

        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }

    }

}
