/*
 * Holds system settings parsed from JSON: address and port pairs for the logic, image and H5
 * servers, a server timestamp, an H5 authentication URL and a nested versionInfo with update
 * details. Each address keeps its port in a separate int field, so a caller must combine the two
 * to reach a server. Missing string keys keep their empty defaults, missing ints read 0, and a
 * missing version_info stays null.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SystemInfo implements Serializable {

    @Expose
    private String logic_server_addr = "";

    /**
     * Ports are ints that default to 0, so a caller building an address must treat 0 as unset.
     */
    @Expose
    private int logic_server_port;

    @Expose
    private String image_server_addr = "";

    @Expose
    private int image_server_port;

    @Expose
    private String h5_server_addr = "";

    @Expose
    private int h5_server_port;

    /**
     * Stored as a 32-bit int, so the JSON number must lie within Integer range, at most
     * 2147483647, for Gson to parse it.
     */
    @Expose
    private int server_timestamp;

    @Expose
    private String h5_stars_authentication_url = "";

    /**
     * Has no initializer, so it is null when the key is absent; check it before reading any update
     * field.
     */
    @Expose
    private versionInfo version_info;


    public String getLogic_server_addr() {
        return logic_server_addr;
    }

    public void setLogic_server_addr(String logic_server_addr) {
        this.logic_server_addr = logic_server_addr;
    }

    public int getLogic_server_port() {
        return logic_server_port;
    }

    public void setLogic_server_port(int logic_server_port) {
        this.logic_server_port = logic_server_port;
    }

    public String getImage_server_addr() {
        return image_server_addr;
    }

    public void setImage_server_addr(String image_server_addr) {
        this.image_server_addr = image_server_addr;
    }

    public int getImage_server_port() {
        return image_server_port;
    }

    public void setImage_server_port(int image_server_port) {
        this.image_server_port = image_server_port;
    }

    public String getH5_server_addr() {
        return h5_server_addr;
    }

    public void setH5_server_addr(String h5_server_addr) {
        this.h5_server_addr = h5_server_addr;
    }

    public int getH5_server_port() {
        return h5_server_port;
    }

    public void setH5_server_port(int h5_server_port) {
        this.h5_server_port = h5_server_port;
    }

    public int getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(int server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public String getH5_stars_authentication_url() {
        return h5_stars_authentication_url;
    }

    public void setH5_stars_authentication_url(String h5_stars_authentication_url) {
        this.h5_stars_authentication_url = h5_stars_authentication_url;
    }

    public versionInfo getVersion_info() {
        return version_info;
    }

    public void setVersion_info(versionInfo version_info) {
        this.version_info = version_info;
    }


    /**
     * A non-static inner class, so an instance created in code needs an enclosing SystemInfo, as
     * in systemInfo.new versionInfo().
     */
    public class versionInfo {
        /**
         * Has no initializer and stays null until set, unlike the text fields below, which start
         * empty.
         */
        @Expose
        private String version_id;
        @Expose
        private String update_content = "";
        @Expose
        private String update_url = "";
        /**
         * A double, so fractional values from the JSON keep their decimals.
         */
        @Expose
        private double size;
        /**
         * is_force and is_newest are ints rather than booleans, and each reads 0 when the JSON
         * omits it.
         */
        @Expose
        private int is_force;
        @Expose
        private int is_newest;

        public int getIs_newest() {
            return is_newest;
        }

        public void setIs_newest(int is_newest) {
            this.is_newest = is_newest;
        }

        public String getVersion_id() {
            return version_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public void setUpdate_content(String update_content) {
            this.update_content = update_content;
        }


        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }


        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }
    }

}
