/*
 * Builds a fresh Jackson mapper on each call that ignores unknown JSON properties, optionally with
 * a date pattern.
 */
package cyvofen.frame;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

/**
 * 简介：json解析对象
 */
public class ObjectMapperFactory {

    public static ObjectMapper getBaseMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    public static ObjectMapper getDateFormatMapper(String... formatStr) {
        ObjectMapper objectMapper = getBaseMapper();
        // Only the last pattern counts: ("yyyy", "HH:mm") uses "HH:mm", and passing no argument
        // falls back to the default.
        String pattern = (formatStr == null || formatStr.length == 0) ? "yyyy-MM-dd HH:mm:ss" : formatStr[formatStr.length - 1];
        objectMapper.setDateFormat(new SimpleDateFormat(pattern));
        return objectMapper;
    }
}
