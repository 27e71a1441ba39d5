/*
 * Plain holder for a login name and password, both set once by the constructor; unlike the other
 * beans it does no JSON parsing.
 */
package com.bradenix.robbot.bean;

public class LoginBean{

  
    public String loginName;
    public String loginPass;

    @Override
    public String toString() {
        return "{loginName=" + loginName + ", loginPass=" + loginPass
                 + "}";
    }

  

    public LoginBean(String loginName,String loginPass){
        this.loginName=loginName;
        this.loginPass=loginPass;
    }

}
