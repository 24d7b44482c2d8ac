/*
 * Holds one user's profile and login data and moves it two ways. LiteOrm maps the annotated fields
 * to columns of tab_user, keyed by a phone number that the caller assigns. The Parcelable
 * implementation flattens the same fields into an Android Parcel so the user can be handed between
 * components. Bank card styles are stored as one JSON text column and decoded into a list only on
 * first read. The Parcel constructor and writeToParcel must keep the same field order, because a
 * Parcel carries values by position and not by name.
 */
package com.alnelin.loginandresgiter;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.utils.UserTypeUtils;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.bean.SimpleUserPreferences;

import java.util.List;

/**
 * 简单用户
 */
@Table(SimpleUser.TABLE_NAME)
public class SimpleUser implements Parcelable, IUser {

    /**
     * 当性别为男时.
     */
    public static final int MAN = 1;
    /**
     * 当性别为女时.
     */
    public static final int WOMAN = 2;
    /**
     * 其它性别这个常量代替
     */
    public static final int OTHER = 0;


    /**
     * 表名
     */
    public static final String TABLE_NAME = "tab_user";

    /**
     * 用户状态
     */
    @Column("user_state")
    private int mUserState = 0;
    /**
     * token
     */
    @Column("token")
    private String token;
    /**
     * 电话号码
     */
    @Column("phone")
    @PrimaryKey(AssignType.BY_MYSELF)
    private long phone;
    /**
     * 密码
     */
    private String password;
    /**
     * 经过MD5加密以后密码
     */
    @Column("md5_password")
    private String MD5Password;
    /**
     * 生日
     */
    @Column("birthday")
    private String birthday;
    /**
     * 性别
     */
    @Column("sex")
    private int sex;
    /**
     * 昵称
     */
    @Column("nickname")
    private String nickname;
    /**
     * 头像地址
     */
    @Column("headaddress")
    private String headaddress;
    /**
     * 年龄
     */
    @Column("age")
    private int age;
    /**
     * 环信用户名
     */
    @Column("easemob_user_name")
    private String easemobUsername;
    /**
     * 简介
     */
    @Column("user_information")
    private String userInformation;
    /**
     * 邀请码
     */
    @Column("invite_code")
    private String inviteCode;
    /**
     * 用户名
     */
    @Column("user_name")
    private String userName;
    /**
     * 偏好设置
     */
    @Mapping(Relation.OneToOne)
    private SimpleUserPreferences preference = new SimpleUserPreferences();
    /**
     * 用户体重
     */
    @Column("_weight")
    private float weight;
    /**
     * 用户的身高
     */
    @Column("_height")
    private float height;
    /**
     * 用户id
     */
    @Column("_uid")
    private String uid;
    /**
     * 用户最后一次登录时间
     */
    @Column("_last_login_time")
    private long lastLoginTime;
    /**
     * 用户类型
     */
    @Column("_type")
    @UserTypeUtils.UserType
    private int type = -1;
    /**
     * 用户职业
     */
    @Column("_profession")
    private String profession;
    /**
     * 科室名称
     */
    @Column("_divisionname")
    private String divisionname;
    /**
     * 职位
     */
    @Column("_jobtitle")
    private String jobtitle;
    /**
     * 闲钱
     */
    @Column("_sparemoney")
    private float sparemoney;
    /**
     * 用户等级
     */
    @Column("_usergrade")
    private float usergrade;
    /**
     * 姓名
     */
    @Column("_name")
    private String name;
    /**
     * 是否是VIP
     */
    @Column("_isvip")
    private boolean isvip;
    /**
     * 认证情况
     */
    @Column("_isauth")
    private int isauth;
    /**
     * 医院
     */
    @Column("_hospital")
    private String hospital;
    /**
     * 是否设置了支付密码
     */
    @Column("_ispaypwd")
    private boolean ispaypwd;
    /**
     * 手机绑定情况
     */
    @Column("_isphone")
    private boolean isphone;
    /**
     * 银行卡样式, 以 json 文本保存
     */
    @Column("_bank_card_style")
    private String bankCardStyleJson;
    @Ignore
    private List<BankCardStyleBean> bankCardStyle;

    /**
     * 银行卡样式, 没有时为空列表
     */
    public List<BankCardStyleBean> getBankCardStyle() {
        // Decoding runs on the first call after the object is loaded or created. Later calls
        // return the same cached list object. Edits made directly to that list stay in memory and
        // do not reach bankCardStyleJson unless the list is passed back through setBankCardStyle.
        if (bankCardStyle == null) {
            bankCardStyle = BankCardStyleBean.fromJson(bankCardStyleJson);
        }
        return bankCardStyle;
    }

    /**
     * Sets the list and its JSON text together so the stored column and the cached list agree. If
     * null is passed, the cache becomes null, and the next getBankCardStyle call decodes whatever
     * text toJson produced for that null.
     */
    public void setBankCardStyle(List<BankCardStyleBean> bankCardStyle) {
        this.bankCardStyle = bankCardStyle;
        this.bankCardStyleJson = BankCardStyleBean.toJson(bankCardStyle);
    }

    /**
     * Value of the user_state column. It starts at 0 and is carried through both the table and the
     * parcel.
     */
    public int getmUserState() {
        return mUserState;
    }

    public void setmUserState(int mUserState) {
        this.mUserState = mUserState;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setState(int state) {

    }

    @Override
    public IUser clone() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The phone number is the primary key with AssignType.BY_MYSELF, so LiteOrm does not generate
     * it. It must be set before the user is saved, and two users with the same number share one
     * key.
     */
    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMD5Password() {
        return MD5Password;
    }

    public void setMD5Password(String MD5Password) {
        this.MD5Password = MD5Password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadaddress() {
        return headaddress;
    }

    public void setHeadaddress(String headaddress) {
        this.headaddress = headaddress;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getEasemobUsername() {
        return easemobUsername;
    }

    public void setEasemobUsername(String easemobUsername) {
        this.easemobUsername = easemobUsername;
    }

    public String getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(String userInformation) {
        this.userInformation = userInformation;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取偏好设置
     */
    public SimpleUserPreferences getPreference() {
        return preference;
    }

    /**
     * 设置偏好设置
     */
    public void setPreference(SimpleUserPreferences preference) {
        // Replaces the SimpleUserPreferences instance created with the object. If null is passed,
        // there is no preferences object, and writeToParcel then writes a null parcelable in its
        // slot.
        this.preference = preference;
    }

    /**
     * 获取体重
     *
     * @return 体重
     * @see SimpleUser#getHeight()
     */
    public float getWeight() {
        return weight;
    }

    /**
     * 设置体重
     *
     * @param weight 体重
     * @see SimpleUser#getHeight()
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * 获取用户身高
     *
     * @return 身高
     */
    public float getHeight() {
        return height;
    }

    /**
     * 设置用户身高
     *
     * @param height 身高
     * @see SimpleUser#getHeight()
     */
    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置用户id
     *
     * @param uid 用户id
     * @see SimpleUser#getUid()
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 获取用户最后一次登录时间
     *
     * @return 用户最后一次登录时间
     */
    public long getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * 设置用户最后一次登录时间
     *
     * @param lastLoginTime 用户最后一次登录时间
     * @see SimpleUser#getLastLoginTime()
     */
    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * 获取用户的类型
     *
     * @return 用户类型 {@link UserTypeUtils.UserType}
     */
    public int getType() {
        // Returns -1 until a type is set, loaded from the _type column, or read from a parcel,
        // because the field starts at -1 rather than 0.
        return type;
    }

    /**
     * 设置用户类型
     *
     * @param type 用户类型 {@link UserTypeUtils.UserType}
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getDivisionname() {
        return divisionname;
    }

    public void setDivisionname(String divisionname) {
        this.divisionname = divisionname;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public float getSparemoney() {
        return sparemoney;
    }

    /**
     * 用户的闲钱
     */
    public void setSparemoney(float sparemoney) {
        this.sparemoney = sparemoney;
    }

    public float getUsergrade() {
        return usergrade;
    }

    /**
     * 用户等级
     */
    public void setUsergrade(float usergrade) {
        this.usergrade = usergrade;
    }

    public String getName() {
        return name;
    }

    /**
     * 用户的姓名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the name isvip rather than getIsvip and pairs with setIsvip. Like ispaypwd and isphone,
     * it returns the raw boolean column value.
     */
    public boolean isvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public int getIsauth() {
        return isauth;
    }

    /**
     * 用户的认证情况
     */
    public void setIsauth(int isauth) {
        this.isauth = isauth;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public boolean ispaypwd() {
        return ispaypwd;
    }

    /**
     * 是否已经设置支付密码
     */
    public void setIspaypwd(boolean ispaypwd) {
        this.ispaypwd = ispaypwd;
    }

    public boolean isphone() {
        return isphone;
    }

    /**
     * 帐号与手机绑定信息
     */
    public void setIsphone(boolean isphone) {
        this.isphone = isphone;
    }

    @Override
    public String toString() {
        // Prints every column field, and the preferences object through its own toString. The bank
        // card style fields are not included.
        return "SimpleUser{" +
                "mUserState=" + mUserState +
                ", token='" + token + '\'' +
                ", phone=" + phone +
                ", password='" + password + '\'' +
                ", MD5Password='" + MD5Password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", headaddress='" + headaddress + '\'' +
                ", age=" + age +
                ", easemobUsername='" + easemobUsername + '\'' +
                ", userInformation='" + userInformation + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", userName='" + userName + '\'' +
                ", preference=" + preference +
                ", weight=" + weight +
                ", height=" + height +
                ", uid='" + uid + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", type=" + type +
                ", profession='" + profession + '\'' +
                ", divisionname='" + divisionname + '\'' +
                ", jobtitle='" + jobtitle + '\'' +
                ", sparemoney=" + sparemoney +
                ", usergrade=" + usergrade +
                ", name='" + name + '\'' +
                ", isvip=" + isvip +
                ", isauth=" + isauth +
                ", hospital='" + hospital + '\'' +
                ", ispaypwd=" + ispaypwd +
                ", isphone=" + isphone +
                '}';
    }

    /**
     * Android uses this to rebuild SimpleUser objects from a Parcel. createFromParcel delegates to
     * the protected Parcel constructor. newArray only allocates an array of the requested size,
     * filled with nulls.
     */
    public static final Creator<SimpleUser> CREATOR = new Creator<SimpleUser>() {
        @Override
        public SimpleUser createFromParcel(Parcel in) {
            return new SimpleUser(in);
        }

        @Override
        public SimpleUser[] newArray(int size) {
            return new SimpleUser[size];
        }
    };

    /**
     * Static accessors that return the sex constants MAN (1), WOMAN (2) and OTHER (0), for callers
     * that prefer methods to fields.
     */
    public static int getMAN() {
        return MAN;
    }

    public static int getWOMAN() {
        return WOMAN;
    }

    public static int getOTHER() {
        return OTHER;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 默认构造函数
     */
    public SimpleUser() {
    }

    /**
     * 构造函数
     */
    public SimpleUser(int mUserState, String token, long phone, String password, String MD5Password, String birthday, int sex, String nickname, String headaddress, int age, String easemobUsername, String userInformation, String inviteCode, String userName, SimpleUserPreferences preference, float weight, float height, String uid, long lastLoginTime, int type, String profession, String divisionname, String jobtitle, float sparemoney, float usergrade, String name, boolean isvip, int isauth, String hospital, boolean ispaypwd, boolean isphone) {
        // Copies each argument straight into its field without checks. A null preference replaces
        // the default SimpleUserPreferences instance with null. The bank card style fields are not
        // among the arguments and stay null.
        this.mUserState = mUserState;
        this.token = token;
        this.phone = phone;
        this.password = password;
        this.MD5Password = MD5Password;
        this.birthday = birthday;
        this.sex = sex;
        this.nickname = nickname;
        this.headaddress = headaddress;
        this.age = age;
        this.easemobUsername = easemobUsername;
        this.userInformation = userInformation;
        this.inviteCode = inviteCode;
        this.userName = userName;
        this.preference = preference;
        this.weight = weight;
        this.height = height;
        this.uid = uid;
        this.lastLoginTime = lastLoginTime;
        this.type = type;
        this.profession = profession;
        this.divisionname = divisionname;
        this.jobtitle = jobtitle;
        this.sparemoney = sparemoney;
        this.usergrade = usergrade;
        this.name = name;
        this.isvip = isvip;
        this.isauth = isauth;
        this.hospital = hospital;
        this.ispaypwd = ispaypwd;
        this.isphone = isphone;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in only one of the two methods shifts every later read, so the rebuilt user gets wrong
     * values or the read fails.
     */
    protected SimpleUser(Parcel in) {
        mUserState = in.readInt();
        token = in.readString();
        phone = in.readLong();
        password = in.readString();
        MD5Password = in.readString();
        birthday = in.readString();
        sex = in.readInt();
        nickname = in.readString();
        headaddress = in.readString();
        age = in.readInt();
        easemobUsername = in.readString();
        userInformation = in.readString();
        inviteCode = in.readString();
        userName = in.readString();
        // The SimpleUserPreferences class loader is passed so the nested parcelable's class can be
        // resolved. It is read from the same position where writeToParcel wrote it, between
        // userName and weight.
        preference = in.readParcelable(SimpleUserPreferences.class.getClassLoader());
        weight = in.readFloat();
        height = in.readFloat();
        uid = in.readString();
        lastLoginTime = in.readLong();
        type = in.readInt();
        profession = in.readString();
        divisionname = in.readString();
        jobtitle = in.readString();
        sparemoney = in.readFloat();
        usergrade = in.readFloat();
        name = in.readString();
        // Each boolean arrives as one byte. Any non-zero byte reads as true, which matches the 1
        // or 0 that writeToParcel writes.
        isvip = in.readByte() != 0;
        isauth = in.readInt();
        hospital = in.readString();
        ispaypwd = in.readByte() != 0;
        isphone = in.readByte() != 0;
    }


    /**
     * Reports no special content flags for this object's parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them: ints, longs, floats and
     * strings use their typed writers, preferences goes in as a nested parcelable, and booleans go
     * in as bytes. The bank card style fields are not part of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUserState);
        dest.writeString(token);
        dest.writeLong(phone);
        dest.writeString(password);
        dest.writeString(MD5Password);
        dest.writeString(birthday);
        dest.writeInt(sex);
        dest.writeString(nickname);
        dest.writeString(headaddress);
        dest.writeInt(age);
        dest.writeString(easemobUsername);
        dest.writeString(userInformation);
        dest.writeString(inviteCode);
        dest.writeString(userName);
        // The flags are passed on, so the preferences object is written under the same rules as
        // this user.
        dest.writeParcelable(preference, flags);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeString(uid);
        dest.writeLong(lastLoginTime);
        dest.writeInt(type);
        dest.writeString(profession);
        dest.writeString(divisionname);
        dest.writeString(jobtitle);
        dest.writeFloat(sparemoney);
        dest.writeFloat(usergrade);
        dest.writeString(name);
        // Each boolean becomes byte 1 for true and 0 for false. For example, isvip true writes 1,
        // and the constructor reads it back as 1 != 0, which is true.
        dest.writeByte((byte) (isvip ? 1 : 0));
        dest.writeInt(isauth);
        dest.writeString(hospital);
        dest.writeByte((byte) (ispaypwd ? 1 : 0));
        dest.writeByte((byte) (isphone ? 1 : 0));
    }
}
