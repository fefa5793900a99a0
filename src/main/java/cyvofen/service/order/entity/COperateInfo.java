/*
 * Serializable description of one action offered on a service, made comparable by its sequence
 * field so a list of actions can be sorted into display order.
 */
package cyvofen.service.order.entity;

import java.io.Serializable;
import java.util.Map;

public class COperateInfo implements Comparable<COperateInfo>, Serializable {

    public String  optName;//操作名称
    public String  optType;//操作类型
    public String isView;//是否显示
    public int sequence;//顺序
    public String  url; //应用内跳转，页面链接地址
    public String  serverType; // 服务类型
    public Map<String, String> paramMap;//扩展信息

    /**
     * Ascending by sequence: comparing 2 against 5 gives -3, so the action with sequence 2 sorts
     * first.
     */
    @Override
    public int compareTo(COperateInfo another) {
        return this.sequence - another.sequence;
    }

    }
