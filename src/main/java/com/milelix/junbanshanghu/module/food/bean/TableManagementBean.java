/*
 * Wraps a code, a message and a list of table records behind getters and setters. Each record can
 * pass through an Android Parcel. writeToParcel and the Parcel constructor handle the same
 * thirteen fields in one fixed order, and CREATOR rebuilds records and arrays from that data. Five
 * string getters turn null into an empty string, so callers can use their result without a null
 * check.
 */
package com.milelix.junbanshanghu.module.food.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TableManagementBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the list as stored, which is null when no list was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only the record type is Parcelable. The outer wrapper is not, so it is the list's elements
     * that go through a Parcel, not the wrapper.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String number;
        private int peopleNumber;
        private String deskTypeId;
        private String deskTypeName;
        private String companyId;
        private String whetherAppointment;
        private String whetherUse;
        private String state;
        private String inUseOrderId;
        private int inUsePeopleNumber;
        /**
         * The selection flag lives on the record itself and travels through a Parcel as a single
         * byte.
         */
        private boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * A null name comes back as an empty string. getId, getCompanyId and the other getters
         * without this check can return null.
         */
        public String getName() {
            if (null == name) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            if (null == number) {
                return "";
            }
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getPeopleNumber() {
            return peopleNumber;
        }

        public void setPeopleNumber(int peopleNumber) {
            this.peopleNumber = peopleNumber;
        }

        public String getDeskTypeId() {
            return deskTypeId;
        }

        public void setDeskTypeId(String deskTypeId) {
            this.deskTypeId = deskTypeId;
        }

        public String getDeskTypeName() {
            if (null == deskTypeName) {
                return "";
            }
            return deskTypeName;
        }

        public void setDeskTypeName(String deskTypeName) {
            this.deskTypeName = deskTypeName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getWhetherAppointment() {
            if (null == whetherAppointment) {
                return "";
            }
            return whetherAppointment;
        }

        public void setWhetherAppointment(String whetherAppointment) {
            this.whetherAppointment = whetherAppointment;
        }

        /**
         * Returns null when unset, unlike getWhetherAppointment, which maps null to an empty
         * string.
         */
        public String getWhetherUse() {
            return whetherUse;
        }

        public void setWhetherUse(String whetherUse) {
            this.whetherUse = whetherUse;
        }

        public String getInUseOrderId() {
            return inUseOrderId;
        }

        public void setInUseOrderId(String inUseOrderId) {
            this.inUseOrderId = inUseOrderId;
        }

        public int getInUsePeopleNumber() {
            return inUsePeopleNumber;
        }

        public void setInUsePeopleNumber(int inUsePeopleNumber) {
            this.inUsePeopleNumber = inUsePeopleNumber;
        }

        public String getState() {
            if (null == state) {
                return "";
            }
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Parcel values carry no
         * names, so moving or adding a read on one side alone shifts every later field; for
         * example, swapping the name and number reads would put each value into the other's field.
         */
        protected DataBean(Parcel in) {
            companyId = in.readString();
            deskTypeId = in.readString();
            deskTypeName = in.readString();
            id = in.readString();
            inUseOrderId = in.readString();
            inUsePeopleNumber = in.readInt();
            name = in.readString();
            number = in.readString();
            peopleNumber = in.readInt();
            state = in.readString();
            whetherAppointment = in.readString();
            whetherUse = in.readString();
            // A byte of 1 becomes true and 0 becomes false, and any other nonzero byte also reads
            // as true.
            isChoose = in.readByte() != 0;
        }

        /**
         * Writes the thirteen fields in the order the Parcel constructor reads them, so a new
         * field needs a matching write and read at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(companyId);
            dest.writeString(deskTypeId);
            dest.writeString(deskTypeName);
            dest.writeString(id);
            dest.writeString(inUseOrderId);
            dest.writeInt(inUsePeopleNumber);
            dest.writeString(name);
            dest.writeString(number);
            dest.writeInt(peopleNumber);
            dest.writeString(state);
            dest.writeString(whetherAppointment);
            dest.writeString(whetherUse);
            // Stored as byte 1 for true and 0 for false, which matches the readByte check in the
            // constructor.
            dest.writeByte((byte) (isChoose ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero means the record flattens no special objects such as file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild records from a Parcel, and
         * newArray returns a typed array of the requested size with null slots.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
