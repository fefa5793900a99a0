/*
 * Serializable record holding a name, a group number and a group count, all kept as Strings, plus
 * a url, an id and a long reset time. The only constructor sets every field except id, so id stays
 * null until setId is called.
 */
package cyvofen.cdpm.sport.bean;

import java.io.Serializable;

public class Force_Bean implements Serializable {
private String mname;
private String mgroup_num;
private String mgroup_count;
private String murl;


public String getMurl() {
	return murl;
}
public void setMurl(String murl) {
	this.murl = murl;
}
/**
 * Package-private with no modifier, so other classes in this package can read or write it without
 * the accessors.
 */
String id;
public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
}

public String getMname() {
        return mname;
}
public void setMname(String mname) {
        this.mname = mname;
}
public String getMgroup_num() {
        return mgroup_num;
}
public void setMgroup_num(String mgroup_num) {
        this.mgroup_num = mgroup_num;
}
public String getMgroup_count() {
        return mgroup_count;
}
public void setMgroup_count(String mgroup_count) {
        this.mgroup_count = mgroup_count;
}
/**
 * No no-argument form exists, so each instance must be built with all five values; id is not among
 * them and starts null.
 */
public Force_Bean(String mname, String mgroup_num, String mgroup_count,String murl,long mresettime) {
        super();
        this.mname = mname;
        this.mgroup_num = mgroup_num;
        this.mgroup_count = mgroup_count;
        this.murl = murl;
        this.mresettime = mresettime;
}
private static final long serialVersionUID = 1569179147994644187L;
private long mresettime;
public long getMresettime() {
	return mresettime;
}
public void setMresettime(long mresettime) {
	this.mresettime = mresettime;
}
}
