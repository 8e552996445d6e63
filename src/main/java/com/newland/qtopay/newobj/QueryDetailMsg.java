/*
 * Sends a GET request for one transfer order's details and decodes the two JSON replies such calls
 * return. The three URL-marked fields match the ${...} placeholders of the path template, and the
 * date and access token go out under the named X-Xposp headers, so all five must be set before
 * sending. QueryDetailResponse copies a flat set of order keys into fields, while
 * QueryRefundResponse reads paging totals and uses Gson for a nested order list. Both parsers run
 * the base praseFrom first and then stop if the reply carries errCode, which leaves every field of
 * their own at its default.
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
import com.newland.xmpos.sep.httpobjbean.OrderInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * The template names webServiceURL, version and orderNo, the same names as the three URL-marked
 * fields below, so each of them needs a value before the request is built.
 */
@HttpBase(type = HttpRequestType.GET, url = "${webServiceURL}/${version}/transfers/${orderNo}/queryOrderDetail")
public class QueryDetailMsg extends BaseRequestObj
{


    @HttpRequestParams(datatype = HttpDataType.URL)
    private String webServiceURL;
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String version;
    @HttpRequestParams(datatype = HttpDataType.URL)
    private String orderNo;
    /**
     * Sent as the X-Xposp-Date header; the caller formats the value, and this class passes it
     * through unchanged.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-Date")
    private String date;
    /**
     * Sent as the X-Xposp-AccessToken header; this class only stores the token the caller
     * supplies.
     */
    @HttpRequestParams(datatype = HttpDataType.HEADER, name = "X-Xposp-AccessToken")
    private String accessToken;


    public QueryDetailMsg()
    {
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


    public String getOrderNo()
    {
        return orderNo;
    }


    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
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


    /**
     * Holds one order's details from the reply and is Serializable with a fixed serialVersionUID,
     * unlike QueryRefundResponse below.
     */
    public static class QueryDetailResponse extends BaseResponseObj implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private String originalTransRefNo;
        //运单信息
        private String orderNo;//运单号
        private String transRefNo;//下单流水
        private String transToken;//交易TOKEN
        private String orderStatus;//订单状态
        private String amount;//实际需支付金额
        private String currency;//货币代码
        private String orderTime;//存单时间
        private String storeNo;
        private String storeName;//商铺名称
        private String billToken;//订单标识
        private String extOrderNo;//外部订单号
        private String operatorName;//业务员姓名

        private String transType;//支付方式
        private String mrchNo;//商户编号
        private String mrchName;//商户名称
        private String cardNo;//消费账户
        private String isQpboc;
        private String ext01;//字段1
        private String ext02;//字段2
        private String ext03;//字段3

        /**
         * This field is an int, so a reply without elecSignStatus leaves it at 0, which looks the
         * same as an explicit 0; every other field stays null when its key is missing.
         */
        private int elecSignStatus;

        public QueryDetailResponse()
        {
        }


        /**
         * Hands the parsed reply to the BaseResponseObj constructor; the no-argument form builds
         * an empty object for use with the setters.
         */
        public QueryDetailResponse(JSONObject jobj) throws JSONParseException
        {
            super(jobj);
        }


        @Override
        public void praseFrom(JSONObject jobj) throws JSONParseException
        {
            // The base class reads its own part of the reply first, so a failed reply still
            // carries whatever the base stores before the early return.
            super.praseFrom(jobj);
            // An error reply returns here with every order field null and elecSignStatus 0.
            if (jobj.has("errCode"))
            {
                return;
            }
            // A key is copied only if present, so a missing key keeps the field's current value
            // rather than clearing it; calling praseFrom twice on the same object merges the two
            // replies.
            try
            {
                // elecSignStatus is read first, so a value getInt cannot convert, e.g. "abc",
                // throws before any other key is copied and the object keeps only its base fields.
                // In general the first failing key stops the rest: fields read before it keep
                // their values, fields after it stay unset.
                if (jobj.has("elecSignStatus"))
                    this.elecSignStatus = jobj.getInt("elecSignStatus");
                if (jobj.has("originalTransRefNo"))
                    this.originalTransRefNo = jobj.getString("originalTransRefNo");
                if (jobj.has("orderNo"))
                    this.orderNo = jobj.getString("orderNo");
                if (jobj.has("cardNo"))
                    this.cardNo = jobj.getString("cardNo");
                if (jobj.has("transType"))
                    this.transType = jobj.getString("transType");
                if (jobj.has("extOrderNo"))
                    this.extOrderNo = jobj.getString("extOrderNo");
                if (jobj.has("mrchNo"))
                    this.mrchNo = jobj.getString("mrchNo");
                if (jobj.has("mrchName"))
                    this.mrchName = jobj.getString("mrchName");
                if (jobj.has("orderTime"))
                    this.orderTime = jobj.getString("orderTime");
                if (jobj.has("amount"))
                    this.amount = jobj.getString("amount");
                if (jobj.has("currency"))
                    this.currency = jobj.getString("currency");
                if (jobj.has("orderStatus"))
                    this.orderStatus = jobj.getString("orderStatus");

                if (jobj.has("storeName"))
                    this.storeName = jobj.getString("storeName");
                if (jobj.has("storeNo"))
                    this.storeNo = jobj.getString("storeNo");
                if (jobj.has("operatorName"))
                    this.operatorName = jobj.getString("operatorName");
                if (jobj.has("transRefNo"))
                    this.transRefNo = jobj.getString("transRefNo");
                if (jobj.has("transToken"))
                    this.transToken = jobj.getString("transToken");
                if (jobj.has("billToken"))
                    this.billToken = jobj.getString("billToken");
                // isQpboc is kept as the string sent; no conversion to a boolean happens here.
                if (jobj.has("isQpboc"))
                    this.isQpboc = jobj.getString("isQpboc");

                if (jobj.has("ext01"))
                    this.ext01 = jobj.getString("ext01");
                if (jobj.has("ext02"))
                    this.ext02 = jobj.getString("ext02");
                if (jobj.has("ext03"))
                    this.ext03 = jobj.getString("ext03");

            } catch (Exception e)
            {
                // malformed fields are ignored
            }
        }


        public String getOriginalTransRefNo()
        {
            return originalTransRefNo;
        }


        /**
         * Setters change only this object; nothing is reparsed or validated.
         */
        public void setOriginalTransRefNo(String originalTransRefNo)
        {
            this.originalTransRefNo = originalTransRefNo;
        }


        public String getOrderNo()
        {
            return orderNo;
        }


        public void setOrderNo(String orderNo)
        {
            this.orderNo = orderNo;
        }


        public String getCardNo()
        {
            return cardNo;
        }


        public void setCardNo(String cardNo)
        {
            this.cardNo = cardNo;
        }


        public String getTransType()
        {
            return transType;
        }


        public void setTransType(String transType)
        {
            this.transType = transType;
        }


        public String getExtOrderNo()
        {
            return extOrderNo;
        }


        public void setExtOrderNo(String extOrderNo)
        {
            this.extOrderNo = extOrderNo;
        }


        public String getMrchNo()
        {
            return mrchNo;
        }


        public void setMrchNo(String mrchNo)
        {
            this.mrchNo = mrchNo;
        }


        public String getMrchName()
        {
            return mrchName;
        }


        public void setMrchName(String mrchName)
        {
            this.mrchName = mrchName;
        }


        public String getOrderTime()
        {
            return orderTime;
        }


        public void setOrderTime(String orderTime)
        {
            this.orderTime = orderTime;
        }


        public String getAmount()
        {
            return amount;
        }


        public void setAmount(String amount)
        {
            this.amount = amount;
        }


        public String getCurrency()
        {
            return currency;
        }


        public void setCurrency(String currency)
        {
            this.currency = currency;
        }


        public String getOrderStatus()
        {
            return orderStatus;
        }


        public void setOrderStatus(String orderStatus)
        {
            this.orderStatus = orderStatus;
        }


        public String getStoreName()
        {
            return storeName;
        }


        public void setStoreName(String storeName)
        {
            this.storeName = storeName;
        }


        public String getStoreNo()
        {
            return storeNo;
        }


        public void setStoreNo(String storeNo)
        {
            this.storeNo = storeNo;
        }


        public String getOperatorName()
        {
            return operatorName;
        }


        public void setOperatorName(String operatorName)
        {
            this.operatorName = operatorName;
        }


        public String getTransRefNo()
        {
            return transRefNo;
        }


        public void setTransRefNo(String transRefNo)
        {
            this.transRefNo = transRefNo;
        }


        public String getTransToken()
        {
            return transToken;
        }


        public void setTransToken(String transToken)
        {
            this.transToken = transToken;
        }


        public String getBillToken()
        {
            return billToken;
        }


        public void setBillToken(String billToken)
        {
            this.billToken = billToken;
        }


        public String getIsQpboc()
        {
            return isQpboc;
        }


        public void setIsQpboc(String isQpboc)
        {
            this.isQpboc = isQpboc;
        }


        public String getExt01()
        {
            return ext01;
        }


        public void setExt01(String ext01)
        {
            this.ext01 = ext01;
        }


        public String getExt02()
        {
            return ext02;
        }


        public void setExt02(String ext02)
        {
            this.ext02 = ext02;
        }


        public String getExt03()
        {
            return ext03;
        }


        public void setExt03(String ext03)
        {
            this.ext03 = ext03;
        }


        public int getElecSignStatus()
        {
            return elecSignStatus;
        }


        public void setElecSignStatus(int elecSignStatus)
        {
            this.elecSignStatus = elecSignStatus;
        }

    }

    /**
     * Decodes a paged list reply: page, pageSize and totalSize as ints, totalAmount as a double
     * and orders as a list of OrderInfo.
     */
    public static class QueryRefundResponse extends BaseResponseObj
    {
        private int page;//当前分页号
        private int pageSize;//每页记录数
        private int totalSize;//总记录数
        /**
         * A double, so amounts are binary floating point; 0.1 + 0.2, for example, sums to
         * 0.30000000000000004.
         */
        private double totalAmount;//交易总金额
        private List<OrderInfo> orders;//查询结果


        public QueryRefundResponse()
        {
        }


        public QueryRefundResponse(JSONObject jobj) throws JSONParseException
        {
            super(jobj);
        }


        @Override
        public void praseFrom(JSONObject jobj) throws JSONParseException
        {
            super.praseFrom(jobj);
            // As in QueryDetailResponse, an error reply leaves page, pageSize and totalSize at 0,
            // totalAmount at 0.0 and orders null.
            if (jobj.has("errCode"))
            {
                return;
            }
            try
            {
                if (jobj.has("page"))
                    this.page = jobj.getInt("page");
                if (jobj.has("pageSize"))
                    this.pageSize = jobj.getInt("pageSize");
                if (jobj.has("totalSize"))
                    this.totalSize = jobj.getInt("totalSize");
                if (jobj.has("totalAmount"))
                    this.totalAmount = jobj.getDouble("totalAmount");
                // The orders value is fetched as text and then handed to Gson for conversion; if
                // the key is absent, orderstr stays null and so does orders, rather than becoming
                // an empty list.
                String orderstr = null;

                if (jobj.has("orders"))
                {
                    orderstr = jobj.getString("orders");
                }

                if (orderstr != null)
                {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<OrderInfo> type that
                    // erasure would otherwise drop, so Gson builds OrderInfo elements. If Gson
                    // rejects the text, the exception is swallowed: orders keeps its old value,
                    // while the four numbers already read stay set.
                    this.orders = gson.fromJson(orderstr, new TypeToken<List<OrderInfo>>()
                    {
                    }.getType());
                }
            } catch (Exception e)
            {
                // malformed fields are ignored
            }

        }


        public int getPage()
        {
            return page;
        }


        public void setPage(int page)
        {
            this.page = page;
        }


        public int getPageSize()
        {
            return pageSize;
        }


        public void setPageSize(int pageSize)
        {
            this.pageSize = pageSize;
        }


        public int getTotalSize()
        {
            return totalSize;
        }


        public void setTotalSize(int totalSize)
        {
            this.totalSize = totalSize;
        }


        /**
         * Returns the list Gson built, or null when no orders key was parsed or parsing failed, so
         * callers need a null check before iterating.
         */
        public List<OrderInfo> getOrders()
        {
            return orders;
        }


        public void setOrders(List<OrderInfo> orders)
        {
            this.orders = orders;
        }


        public double getTotalAmount()
        {
            return totalAmount;
        }


        public void setTotalAmount(double totalAmount)
        {
            this.totalAmount = totalAmount;
        }
    }
}
