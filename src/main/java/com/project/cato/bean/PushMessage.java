/*
 * Describes one push message both as a row in the tab_push_msgs table, through the litesuits ORM
 * annotations, and as a Parcelable that can be passed between Android components. Column names
 * live in string constants that the @Column annotations reference, and static getters hand some of
 * those names to other code. The ORM matches fields to columns by those names, while writeToParcel
 * and the Parcel constructor share their own positional layout of thirteen values. The two
 * mappings are independent, so a new field needs an annotation as well as a matching write and
 * read to survive both.
 */
package com.project.cato.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

// 表明该实体数据直接进行存储对应的表名
@Table("tab_push_msgs")

public class PushMessage implements Parcelable {
    // 定义每一列对应的常量
    public static final String COLUMN_ID = "_id";
    /**
     * Each string is the annotation value on one field below. Changing it changes the name that
     * field is stored under, so rows saved under the old name no longer match. The static getters
     * in capitals further down return these strings, not field values.
     */
    public static final String COLUMN_UID = "_uid";
    public static final String COLUMN_TYPE_ID = "_type_id";
    /**
     * The remaining names are private, so outside code can reach them only through the static
     * getters below.
     */
    private static final String TYPE = "_type";
    private static final String MESSAGE_ID = "_message_id";
    private static final String APP_ID = "_app_id";
    private static final String TITLE = "_title";
    /**
     * This name is the column for the content field; no field called context exists.
     */
    private static final String CONTEXT = "_context";
    private static final String TRACEINFO = "_traceinfo";
    private static final String TEXT = "_text";
    private static final String ISENOUGH = "_isEnough";
    private static final String KEKANGANPAY = "_keKangAnPay";
    private static final String OTHERPAY = "_otherpay";

    // 定义主键：自增
    @Column(COLUMN_ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    // 定义表中的字段
    @Column(COLUMN_UID)
    private String uid;

    @Column(COLUMN_TYPE_ID)
    private String typeid;

    /**
     * Stored as an int column; it is separate from the String typeid column above, and this class
     * does not derive either from the other.
     */
    @Column(TYPE)
    private int type;

    @Column(MESSAGE_ID)
    private String messageId;

    @Column(APP_ID)
    private String appId;

    @Column(TITLE)
    private String title;

    @Column(CONTEXT)
    private String content;

    @Column(TRACEINFO)
    private String traceInfo;

    @Column(TEXT)
    private String text;

    @Column(ISENOUGH)
    private boolean isEnough;

    @Column(KEKANGANPAY)
    private String keKangAnPay;

    @Column(OTHERPAY)
    private String otherPay;

    /**
     * Builds an empty message: id stays 0 and every String stays null until it is set or loaded.
     */
    public PushMessage() {
    }

    /**
     * Sets every field including id, so a caller can build an object that already carries a key
     * value.
     */
    public PushMessage(int id, String uid, String typeid, int type, String messageId, String appId, String title, String content, String traceInfo, String text, boolean isEnough, String keKangAnPay, String otherPay) {
        this.id = id;
        this.uid = uid;
        this.typeid = typeid;
        this.type = type;
        this.messageId = messageId;
        this.appId = appId;
        this.title = title;
        this.content = content;
        this.traceInfo = traceInfo;
        this.text = text;
        this.isEnough = isEnough;
        this.keKangAnPay = keKangAnPay;
        this.otherPay = otherPay;
    }

    /**
     * Returns the column name, not any message's value, so callers can name the column without
     * repeating the literal.
     */
    public static String getColumnTypeId() {
        return COLUMN_TYPE_ID;
    }

    public static String getColumnId() {
        return COLUMN_ID;
    }

    public static String getColumnUid() {
        return COLUMN_UID;
    }

    /**
     * Exposes the private TYPE name, which is the column for the int type field.
     */
    public static String getTYPE() {
        return TYPE;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The field is named isEnough, so the getter keeps that name and the setter drops the prefix.
     */
    public boolean isEnough() {
        return isEnough;
    }

    public void setEnough(boolean enough) {
        isEnough = enough;
    }

    public String getKeKangAnPay() {
        return keKangAnPay;
    }

    public void setKeKangAnPay(String keKangAnPay) {
        this.keKangAnPay = keKangAnPay;
    }

    public String getOtherPay() {
        return otherPay;
    }

    public void setOtherPay(String otherPay) {
        this.otherPay = otherPay;
    }

    public static String getTITLE() {
        return TITLE;
    }

    public static String getCONTEXT() {
        return CONTEXT;
    }

    public static String getTRACEINFO() {
        return TRACEINFO;
    }

    public static String getTEXT() {
        return TEXT;
    }

    public static String getISENOUGH() {
        return ISENOUGH;
    }

    public static String getKEKANGANPAY() {
        return KEKANGANPAY;
    }

    public static String getOTHERPAY() {
        return OTHERPAY;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", typeid='" + typeid + '\'' +
                ", type=" + type +
                ", messageId='" + messageId + '\'' +
                ", appId='" + appId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", traceInfo='" + traceInfo + '\'' +
                ", text='" + text + '\'' +
                ", isEnough=" + isEnough +
                ", keKangAnPay='" + keKangAnPay + '\'' +
                ", otherPay='" + otherPay + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // Zero: none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positional layout shared with the Parcel constructor. Reads must follow this exact
        // order, with id and type as ints and isEnough as a single byte; changing one side alone
        // shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.typeid);
        dest.writeInt(this.type);
        dest.writeString(this.messageId);
        dest.writeString(this.appId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.traceInfo);
        dest.writeString(this.text);
        // The boolean goes into the Parcel as a byte: true becomes 1 and false becomes 0, and the
        // reader turns any non-zero byte back into true.
        dest.writeByte(this.isEnough ? (byte) 1 : (byte) 0);
        dest.writeString(this.keKangAnPay);
        dest.writeString(this.otherPay);
    }

    protected PushMessage(Parcel in) {
        // Restores id as well, so an object passed between components keeps the key it had when it
        // was written.
        this.id = in.readInt();
        this.uid = in.readString();
        this.typeid = in.readString();
        this.type = in.readInt();
        this.messageId = in.readString();
        this.appId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.traceInfo = in.readString();
        this.text = in.readString();
        this.isEnough = in.readByte() != 0;
        this.keKangAnPay = in.readString();
        this.otherPay = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild messages; newArray returns an
     * array filled with nulls.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
