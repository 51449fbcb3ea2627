/*
 * Models one assignable staff member: fields that come with each entry, plus the local pid and
 * pName that tie the staff member to the service type it is chosen under. A reserved id marks the
 * random-assignment choice, so entries have to be checked against it before the id is used as a
 * real staff id.
 */
package com.prinenex.baoduhui.bean.employee;

/**
 * A staff member to assign (element of the goods_get_employee_list data array).
 */
public class EmployeeBean {

    /**
     * -1 = random assignment
     */
    private int id;
    /**
     * This is the type that comes with the entry, kept apart from pid, which is set locally.
     */
    private int type_id;
    private String employee_name;
    private String employee_no;
    /**
     * customers waiting, 0 = free
     */
    private int queue_no;
    private String head_img_text;
    /**
     * local: the service type id
     */
    private int pid;
    /**
     * local: the service type name
     */
    private String pName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public int getQueue_no() {
        return queue_no;
    }

    public void setQueue_no(int queue_no) {
        this.queue_no = queue_no;
    }

    public String getHead_img_text() {
        return head_img_text;
    }

    public void setHead_img_text(String head_img_text) {
        this.head_img_text = head_img_text;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * The getter and setter keep the lower-case p of the field name pName.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
