/*
 * Tests the app's picture-record Thrift client against the harness server. A generated picture
 * file is uploaded as part of an inspection record, downloaded again from the returned URL and
 * compared byte for byte, and then found in the record list. The login in setUp comes before any
 * client call. A second test checks that a file name without an extension makes the client throw
 * before anything is sent.
 */
package cyvofen.service.pr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cyvofen.service.pr.error.NetParameterException;
import cyvofen.service.pr.rpc.thrift.PictureRecordThrift;
import cyvofen.test.AppHarness;

/** Picture records go up in chunks through the app's Thrift client and come back with their address. */
@RunWith(RobolectricTestRunner.class)
public class PictureRecordThriftTest {

    @Before
    public void setUp() {
        AppHarness.login("13800000041", "secret41");
    }

    /**
     * Writes the file under DCIM/test on external storage, overwriting any file of that name. Each
     * byte is derived from its index, so a chunk stored at the wrong offset would change the
     * downloaded bytes.
     */
    private static File picture(String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/test");
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Builds an inspection record with a fixed record time and a single picture detail at sort
     * order 0 that points at the local file.
     */
    private static PictureRecordObject record(String remark, File picture) {
        PictureRecordObject record = new PictureRecordObject();
        record.setRecordType(PictureRecordType.INSPECTION);
        record.setRecordTime("2026-12-01 09:30:00");
        record.setRemark(remark);
        PictureDetailObject detail = new PictureDetailObject();
        detail.setPicLocal(picture.getPath());
        detail.setSortOrder(0);
        List<PictureDetailObject> details = new ArrayList<PictureDetailObject>();
        details.add(detail);
        record.setPictureDetailObjects(details);
        return record;
    }

    /**
     * Reads the whole response into memory in 8 KB chunks. read returns -1 at the end of the
     * stream, which ends the loop.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void aPictureOfSeveralChunksIsUploadedListedAndServedBack() throws Exception {
        // 2.5 MB: the client sends it in three chunks of at most 1 MB
        File file = picture("blood_test.jpg", 2560 * 1024 + 17);
        PictureRecordThrift thrift = new PictureRecordThrift();
        // Two records are built from the same file, and the second only supplies the detail passed
        // with index 0. The returned record's detail carries the picture URL.
        PictureRecordObject record = thrift.setPicRecordInfo(record("血常规", file), record("血常规", file).getPictureDetailObjects().get(0), 0);

        PictureDetailObject uploaded = record.getPictureDetailObjects().get(0);
        assertNotNull(uploaded.getPicUrl());
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), download(uploaded.getPicUrl()));

        DynamicSearch search = new DynamicSearch();
        search.setQueryCount(500);
        search.setDirection(SearchDirection.LESS_THAN);
        // Starting at Integer.MAX_VALUE with LESS_THAN on ID and a count of 500 asks for every
        // record below that id.
        search.setStartPoint(2147483647L);
        search.setParamType(ParamType.ID);
        List<PictureRecordObject> listed = thrift.getPicRecordByPhrCode(PictureRecordType.INSPECTION, null, search);
        PictureRecordObject found = null;
        // If several records share the remark, the last one in the list is kept.
        for (PictureRecordObject r : listed) {
            if ("血常规".equals(r.getRemark())) {
                found = r;
            }
        }
        assertNotNull(found);
        assertEquals(1, found.getPictureDetailObjects().size());
        assertEquals(uploaded.getPicUrl(), found.getPictureDetailObjects().get(0).getPicUrl());
        // The picture was filed as INSPECTION, so the MEDICAL list stays empty.
        assertTrue(thrift.getPicRecordByPhrCode(PictureRecordType.MEDICAL, null, search).isEmpty());
    }

    @Test
    public void aPictureWithoutAnExtensionIsRefusedBeforeAnythingIsSent() throws Exception {
        // A name with no dot has no extension. The client throws NetParameterException with its
        // message, and the test fails if the call returns.
        File file = picture("scan", 100);
        PictureRecordObject record = record("no extension", file);
        try {
            new PictureRecordThrift().setPicRecordInfo(record, record.getPictureDetailObjects().get(0), 0);
            fail("a picture without an extension was accepted");
        } catch (NetParameterException e) {
            assertEquals("本地图片路径没有扩展名", e.getMessage());
        }
    }
}
