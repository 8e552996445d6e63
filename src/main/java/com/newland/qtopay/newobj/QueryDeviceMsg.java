/*
 * Sends a GET request listing the devices tied to a phone number and decodes the reply.
 * webServiceURL, version and phoneNo correspond to the path template's placeholders, while the
 * date and access token go out as X-Xposp headers. QueryDeviceResponse reads the base fields,
 * stops on an errCode, and otherwise turns the devices value into a list of MyDeviceInfo through
 * Gson.
 */
package com.newland.qtopay.newobj;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.lqq.sep.netutil.BaseRequestObj;
import com.newland.lqq.sep.netutil.BaseResponseObj;
import com.newland.lqq.sep.netutil.HttpBase;
import com.newland.lqq.sep.netutil.HttpDataType;
import com.newland.lqq.sep.netutil.HttpRequestParams;
import com.newland.lqq.sep.netutil.HttpRequestType;
import com.newland.xmpos.sep.exception.JSONParseException;

import java.util.List;

import org.json.JSONObject;

/**
 * The placeholders webServiceURL, version and phoneNo share their names with the URL-marked
 * fields, so all three must be set before sending.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/devices/${phoneNo}/queryUserDevices")
public class QueryDeviceMsg extends BaseRequestObj
{
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;

    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
    private String date;

    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    private String accessToken;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String phoneNo;

    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;


    public QueryDeviceMsg()
    {
    }


    public String getPhoneNo()
    {
        return phoneNo;
    }


    public void setPhoneNo(String phoneNo)
    {
        this.phoneNo = phoneNo;
    }


    public String getWebServiceURL()
    {
        return webServiceURL;
    }


    public void setWebServiceURL(String webServiceURL)
    {
        this.webServiceURL = webServiceURL;
    }


    public String getVersion()
    {
        return version;
    }


    public void setVersion(String version)
    {
        this.version = version;
    }


    public String getDate()
    {
        return date;
    }


    public void setDate(String date)
    {
        this.date = date;
    }


    public String getAccessToken()
    {
        return accessToken;
    }


    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }


    public static class QueryDeviceResponse extends BaseResponseObj
    {

        private List<MyDeviceInfo> devices;


        public QueryDeviceResponse()
        {
        }


        public QueryDeviceResponse(JSONObject jobj) throws JSONParseException
        {
            super(jobj);
        }


        @Override
        public void praseFrom(JSONObject jobj) throws JSONParseException
        {
            super.praseFrom(jobj);
            try
            {
                // The errCode check sits inside the try but acts the same as one outside it: an
                // error reply returns with devices untouched, which is null on a fresh object.
                if(jobj.has("errCode")) return;
                if (jobj.has("devices"))
                {
                    String devicesstr = jobj.getString("devices");
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps List<MyDeviceInfo> for Gson; a malformed
                    // devices value throws into the catch and leaves devices as it was.
                    devices = gson.fromJson(devicesstr, new TypeToken<List<MyDeviceInfo>>()
                    {
                    }.getType());
                }
            } catch (Exception e)
            {
                // malformed fields are ignored
            }
        }


        /**
         * Null when the reply had no devices key, carried an error or failed to parse; an empty
         * JSON array gives an empty list.
         */
        public List<MyDeviceInfo> getDevices()
        {
            return devices;
        }


        public void setDevices(List<MyDeviceInfo> devices)
        {
            this.devices = devices;
        }
    }
}
