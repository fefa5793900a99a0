/*
 * Loads the bundled common-medication list from the app asset commonMedicationList.json with Gson
 * and caches the parsed array in a static field. Callers go through the synchronized getter, so
 * only one thread parses at a time. Each element carries the JSON id, name and version.
 * MMMedicationSQLite later parses version as an integer and compares it with the stored data
 * version.
 */
package cyvofen.service.medication.persistence.sqlite;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;

/** 常用药品JSON对象 */
public class CommonMedicationJSON {

    /** ID */
    public String id;
    /** 名称 */
    public String name;
    /** 版本 */
    public String version;

    public static final int DATA_VERSION = 1;

    /**
     * Stays null until a parse succeeds, so a failed asset open leaves it null and the next call
     * tries again.
     */
    private static CommonMedicationJSON[] COMMONMEDICATIONS;

    public static synchronized CommonMedicationJSON[] getCommonMedications() {
        // Once a parse has run, later calls return the same array without reading the asset again.
        if(COMMONMEDICATIONS != null) {
            return COMMONMEDICATIONS;
        }

        // 获取资源文件
        InputStream inStr = null;
        InputStreamReader inStrReader = null;
        try {
            AssetManager assetManager = XKApplication.getInstance().getResources().getAssets();
            inStr = assetManager.open("commonMedicationList.json");
        } catch (IOException e1) {
            Log.e("CommonMedicationJSON.getCommonMedications", "获取资源文件commonMedicationList.json时发生io异常", e1);
        }
        // inStr is null only when open threw, in which case the method returns the still-null
        // cache.
        if(inStr != null){
            inStrReader = new InputStreamReader(inStr);
            Gson gson = new Gson();
            COMMONMEDICATIONS = gson.fromJson(inStrReader, CommonMedicationJSON[].class);
            try {
                inStr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(inStrReader != null){
            try {
                inStrReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return COMMONMEDICATIONS;
    }
}
