package cyvofen.cdpm.sport.interfaces;

/**
 * 
 * 主线程数据获取及保存回调接口.
 */
public interface DataCallback {
    /**
     * 向住线程获取数据，即调用主线程的get方法.
     */
    public void getDataRequest();

    /**
     * 向主线程传递数据.
     * 
     */
    public void setDataResponse();
}
