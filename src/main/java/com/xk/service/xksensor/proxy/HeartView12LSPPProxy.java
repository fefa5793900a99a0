/*
 * Receives a 12-lead ECG recording as XML text over SPP. initCommand waits three seconds and
 * returns ENQ to start the transfer; analysis then appends each chunk to the xml buffer until an
 * ETX byte (0x03) arrives, reads the CRC bytes after it, answers with ACK and hands the collected
 * bytes to parse. parse builds a DOM, reads the DataType and LeadNames Value attributes, decodes
 * each lead's hex Value into integers and sends one EcgLead message per lead. length_received is
 * the only state carried between calls, and end resets it.
 */
package com.xk.service.xksensor.proxy;

import android.os.Environment;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.xk.service.xksensor.measure.EcgLead;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * heartview 12L心电设备SPP数据处理类
 */
public class HeartView12LSPPProxy extends SPPProxy {
    private static final String TAG = "HeartView12LSPPProxy";

    /**
     * ENQ, returned by initCommand to start a transfer.
     */
    private byte[] enq = new byte[]{0x05};  //发送请求
    /**
     * ACK, sent once the CRC after ETX has been read.
     */
    private byte[] ack = new byte[]{0x06};  //命令
    /**
     * Fixed capacity; the copy loop drops bytes beyond 300000.
     */
    private byte[] xml = new byte[300000];  //存xml
    private byte[] crc = new byte[8];       //存crc值
    private int length_received = 0;        //存已收到的数据长度
    /**
     * Fixed list of twelve names attached to every EcgLead message, independent of the LeadNames
     * order read from the XML.
     */
    private List<String> lead_names = new ArrayList<String>(Arrays.asList("II","I","III","aVR","aVL","aVF","V1","V2","V3","V4","V5","V6"));

    @Override
    public byte[] analysis(byte[] receive) {
        Log.d(TAG, "---analysis begin---");
        Log.d(TAG, "size-->" + size);

        //去除无效数据
        if (size >= 1 && receive[0] == 0x04) {
            // A chunk starting with 0x04 is discarded whole, leaving length_received unchanged.
            size = 0;
            return null;
        }

        // Copies receive[0..size) into xml at length_received; e.g. a 100-byte chunk after 250
        // received bytes fills xml[250..349].
        for (int i = 0; i < size && length_received + i < xml.length; i++)

        {
            //ETX文本结束符，放循环前，否则顺序不对
            if (receive[i] == 0x03) {
                // The bytes after ETX are CRC, and i + length_received is the XML length,
                // excluding the ETX itself.
                getCRCBytes(receive, i + 1);
                parse(xml, i + length_received);
                // Resetting both counters readies the buffer for the next recording.
                length_received = 0;
                size = 0;
                return null;
            }
            xml[length_received + i] = receive[i];
        }

        // Advances by the whole chunk, since no ETX was found in it.
        length_received += size;

        Log.e(TAG, "length_received--> " + length_received);
        size = 0;
        return null;
    }

    // 通过消息发送实时心电数据
    private void sendECGMessage(Map<String, List<Integer>> ecgData) {
        EcgLead ecg_lead_data = new EcgLead();
        ecg_lead_data.setLeadNames(lead_names);
        ecg_lead_data.setEcgData(ecgData);
        Message msg = Message.obtain(null, STATUS_SEND_DATA, 0, 0, null);
        msg.arg1 = ecg_lead_data.getDateType();
        Object[] object = {ecg_lead_data, dev.getAddress()};
        msg.obj = object;
        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies at most eight bytes that follow ETX in the same chunk into crc, then always sends
     * ACK, even when fewer arrived.
     */
    private void getCRCBytes(byte[] bytes, int start) {
        //CRC数据保存到byte[8]中
        for (int i = 0; i < size - start && i < crc.length; i++) {
            crc[i] = bytes[start + i];
            Log.e(TAG, "---crc-->" + String.format("0x%02x", crc[i]));
        }

        //crc读取完毕发送命令
        send(ack);
    }

    //解析xml，length为已收到的xml数据长度
    private void parse(byte[] bytes, int length) {
        // Stays null if parsing fails, in which case parse returns without sending anything.
        Document d = null;

        // When external storage is mounted, the whole bytes array, not only length bytes, is
        // appended to xml.txt in its root; failures here only print a stack trace and parsing goes
        // on.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdCardDir = Environment.getExternalStorageDirectory();
                File file = new File(sdCardDir, "xml.txt");
                RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
                // Seeking to the current length makes each write an append.
                randomFile.seek(file.length());
                randomFile.write(bytes);
                randomFile.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止解析外部实体
            try {
                // Turns off external general and parameter entity resolution; if the factory
                // rejects a feature, a warning is logged and parsing proceeds.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                Log.w("Parser", "XML parser feature not supported");
            }
            DocumentBuilder db;
            db = factory.newDocumentBuilder();
            // Only the first length bytes are parsed, so leftover bytes from an earlier, longer
            // transfer are ignored.
            d = db.parse(new ByteArrayInputStream(bytes, 0, length));
        } catch (ParserConfigurationException e) {
            Log.w("Parser", "XML parser error");
        } catch (SAXException e) {
            Log.w("Parser", "SAX exception");
        } catch (IOException e) {
            Log.w("Parser", "IO exception in xml parsing");
        }

        if (d == null) {
            return;
        }

        //获取DataType-->Value的值
        String type;
        // Uses the first DataType element; getIntegerFromBytes handles only "short" and "byte",
        // and any other type yields an empty list.
        NamedNodeMap type_attrs = d.getElementsByTagName("DataType").item(0).getAttributes();
        type = showAttrValue(type_attrs);
        System.out.println("--type-->" + type);

        //获取LeadNames-->Value的值
        String print_leads;
        NamedNodeMap lead_names_attrs = d.getElementsByTagName("LeadNames").item(0).getAttributes();
        print_leads = showAttrValue(lead_names_attrs);      //eg. "II,I,III"
        System.out.println("--name-->" + print_leads);

        // E.g. "II,I,III" gives three names, each looked up below as an element tag.
        String[] leadNames = print_leads.split(",");

        Map<String, List<Integer>> ecgData;
        //对每一导联，获取Value的值
        String leadValue;       //导联值

        byte[] leadValueBytes;  //字节值

        List<Integer> leadData; //解析过的导联值

        for (int i = 0; i < leadNames.length; i++) {
            // A fresh one-entry map per lead, so each message carries exactly one lead.
            ecgData = new HashMap<String, List<Integer>>();

            System.out.println("--leadNum-->" + leadNames[i]);
            NamedNodeMap leadNumName_attrs = d.getElementsByTagName(leadNames[i]).item(0).getAttributes();
            leadValue = showAttrValue(leadNumName_attrs);
            System.out.println("--leadValue-->" + leadValue);

            // Each lead's Value attribute holds its samples as a hex string.
            leadValueBytes = hexStringToBytes(leadValue);

            // 获取导联值
            leadData = getIntegerFromBytes(leadValueBytes, type);

            ecgData.put(leadNames[i], leadData);

            // 更新波形
            sendECGMessage(ecgData);
        }
    }

    /**
     * Returns the value of the attribute named Value, or null when there is none.
     */
    private String showAttrValue(NamedNodeMap map) {
        String temp = null;

        for (int i = 0; i < map.getLength(); i++) {
            // 获得该元素的每一个属性
            Node attr = map.item(i);
            //判断是否为导联值
            if ("Value".equals(attr.getNodeName())) {
                temp = attr.getNodeValue();
                break;
            }
        }
        return temp;
    }


    //获取解析过的导联值
    private List<Integer> getIntegerFromBytes(byte[] data, String type) {
        List<Integer> ecgData = new ArrayList<Integer>();
        int length = data.length;

        if (type.equals("short")) {
            //需要除以2
            for (int i = 0; i < length / 2; i++) {
                // In "short" mode each pair is big-endian with a signed high byte: 0xFF, 0x38
                // gives -256 + 56 = -200.
                int a = (int) data[i * 2 + 1];

                if (a < 0) {
                    a += 256;
                }
                ecgData.add(data[i * 2 + 0] * 256 + a);
            }

        } else if (type.equals("byte")) {
            for (int i = 0; i < length; i++) {
                // In "byte" mode each byte keeps its sign, giving -128..127.
                ecgData.add((int) data[i]);
            }
        }

        return ecgData;
    }

    //字符串值转换成字节值
    private byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // An odd trailing character is ignored: "ABC" yields the single byte 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];

        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // E.g. "1f" is upper-cased to "1F" and becomes (1 << 4) | 15 = 0x1F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }

        return d;
    }

    private byte charToByte(char c) {
        // A hex digit's value is its position in the digit string; a non-hex character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    //连接设备发送请求
    @Override
    public byte[] initCommand() {
        //发送命令
        try {
            // Blocks the calling thread for three seconds before ENQ is returned; an interrupt
            // only prints a stack trace.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return enq;
    }

    @Override
    public String getModel() {
        return "HV12L_";
    }

    @Override
    public int getDataType() {
        return 4237;
    }

    @Override
    public void end() {
        // Drops any partly received XML so the next transfer starts at xml[0].
        length_received = 0;
    }

}
