/*
 * Bundles a result code with a city id and name, a list of WeatherInfo entries and a weather link,
 * under tags 0 to 4. Only code is required. writeTo omits each of the four reference fields when
 * it is null and readFrom treats those tags as optional, so partial records still encode and
 * decode. The list is decoded through a static prototype list holding one WeatherInfo, built on
 * the first readFrom and shared by all instances afterwards.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CityWeather extends JceStruct implements Cloneable {
    /**
     * Decoding prototype; its single WeatherInfo only tells the stream the element type.
     */
    static ArrayList cache_weatherList;
    public int         code        = 0;
    public String      cityId      = "";
    public String      cityName    = "";
    /**
     * Declared with a type argument, but the constructor and setter take a raw ArrayList, so the
     * element type is not checked at compile time there.
     */
    public ArrayList<WeatherInfo> weatherList = null;
    public String      weatherUrl  = "";

    public final String className() {
        return "vo.CityWeather";
    }

    public final String fullClassName() {
        return "com.tencent.navigation.protocol.jce.CityWeather";
    }

    public CityWeather() {
    }

    public CityWeather(int code, String cityId, String cityName, ArrayList weatherList, String weatherUrl) {
        this.code = code;
        this.cityId = cityId;
        this.cityName = cityName;
        this.weatherList = weatherList;
        this.weatherUrl = weatherUrl;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getCityId() {
        return cityId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final ArrayList<WeatherInfo> getWeatherList() {
        return weatherList;
    }

    public final void setWeatherList(ArrayList weatherList) {
        this.weatherList = weatherList;
    }

    public final String getWeatherUrl() {
        return weatherUrl;
    }

    public final void setWeatherUrl(String weatherUrl) {
        this.weatherUrl = weatherUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CityWeather typecast = (CityWeather) o;
        // All five fields are compared; weatherList is compared element by element through
        // JceUtil.equals.
        return JceUtil.equals(this.code, typecast.code) && JceUtil.equals(this.cityId, typecast.cityId) && JceUtil.equals(this.cityName, typecast.cityName) && JceUtil.equals(this.weatherList, typecast.weatherList) && JceUtil.equals(this.weatherUrl, typecast.weatherUrl);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            // The clone shares weatherList with this object, so adding to one list changes both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // code is always written, and each later tag appears only when its field is non-null.
        // Example: with cityName and weatherList null, only tags 0, 1 and 4 are written.
        _os.write(this.code, 0);
        if (this.cityId != null) {
            _os.write(this.cityId, 1);
        }
        if (this.cityName != null) {
            _os.write(this.cityName, 2);
        }
        if (this.weatherList != null) {
            _os.write(this.weatherList, 3);
        }
        if (this.weatherUrl != null) {
            _os.write(this.weatherUrl, 4);
        }

    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Only tag 0 is required; tags 1 to 4 may be missing, matching the null skips in writeTo.
        this.code = _is.read(this.code, 0, true);
        this.cityId = _is.readString(1, false);
        this.cityName = _is.readString(2, false);
        // One-time lazy setup; later calls reuse the same prototype list.
        if (null == cache_weatherList) {
            cache_weatherList = new ArrayList();
            WeatherInfo info = new WeatherInfo();
            cache_weatherList.add(info);
        }

        this.weatherList = (ArrayList) _is.read(cache_weatherList, 3, false);
        this.weatherUrl = _is.readString(4, false);
    }

    @Override
    public final void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(this.code, "code");
        _ds.display(this.cityId, "cityId");
        _ds.display(this.cityName, "cityName");
        _ds.display(this.weatherList, "weatherList");
        _ds.display(this.weatherUrl, "weatherUrl");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(this.code, true);
        _ds.displaySimple(this.cityId, true);
        _ds.displaySimple(this.cityName, true);
        // A separator follows every field except weatherUrl, the last one, which passes false.
        _ds.displaySimple(this.weatherList, true);
        _ds.displaySimple(this.weatherUrl, false);
    }
}
