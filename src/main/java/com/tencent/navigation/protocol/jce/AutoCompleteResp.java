package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AutoCompleteResp extends JceStruct implements Cloneable {

    /**
     * Template list whose single empty-string element tells the stream to decode tag 0 as a list
     * of strings; it is built on the first readFrom call and shared by every instance.
     */
    static ArrayList cache_results;

    public AutoCompleteResp() {
        results = null;
        keyword = "";
    }

    /**
     * The arguments replace the defaults, so passing null results keeps results null.
     */
    public AutoCompleteResp(ArrayList results, String keyword) {
        this.results = null;
        this.keyword = "";
        this.results = results;
        this.keyword = keyword;
    }

    public String className() {
        return "vo.AutoCompleteResp";
    }

    public String fullClassName() {
        return "com.tencent.navigation.protocol.jce.AutoCompleteResp";
    }

    public ArrayList getResults() {
        return results;
    }

    public void setResults(ArrayList results) {
        this.results = results;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns false only for null; otherwise it compares results and then keyword with
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        AutoCompleteResp resp = (AutoCompleteResp) obj;
        return JceUtil.equals(results, resp.results) && JceUtil.equals(keyword, resp.keyword);
    }

    /**
     * Always 0; each call first prints the stack trace of a self-caught exception.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(results, 0);
        if (keyword != null)
            stream.write(keyword, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_results == null) {
            cache_results = new ArrayList();
            cache_results.add("");
        }
        // Tag 0 is required, so a stream without results fails to decode.
        results = (ArrayList) stream.read(cache_results, 0, true);
        keyword = stream.readString(1, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(results, "results");
        displayer.display(keyword, "keyword");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        // results is followed by a separator, while keyword, the last value, is not.
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(results, true);
        displayer.displaySimple(keyword, false);
    }

    public ArrayList results;
    public String keyword;
}
