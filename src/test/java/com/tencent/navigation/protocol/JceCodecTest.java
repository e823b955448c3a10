/*
 * Checks JceCodec against the jce protocol classes. The first test encodes a GetCardInfoResp,
 * decodes it with decodeBody given a GetCardInfoReq, and compares every field, nested style and
 * raw component bytes; it then shows that truncated or garbage input gives null and that a
 * Response envelope still decodes with spare bytes after it. The second test writes fields by hand
 * with JceOutputStream to show that a missing required tag fails and that tags a class does not
 * know are skipped.
 */
package com.tencent.navigation.protocol;

import static org.junit.Assert.*;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.navigation.protocol.jce.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JceCodecTest {

    /**
     * A raw, mutable list, as the jce classes take ArrayList fields.
     */
    private static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    @Test
    public void cardInfoRespRoundTripsThroughEncodeAndDecodeBody() throws Exception {
        byte[] component = JceCodec.encode(new BaseComponent(41, "http://localhost/a", 2, "News", "http://localhost/i.png", "d", null, 7, true));
        CardStyle style = new CardStyle(2, list(new CardRow(1, 2), new CardRow(6, 1)), 3, 1);
        // The batch holds an encoded component and an empty array; both must come back byte for
        // byte.
        CardInfo card = new CardInfo(12, "Hot", 1, 2, style, 5, "desc", list(new Batch(list(component, new byte[0]))), 1, "rec", 1, 0xff00ff, 1);
        // Null optional fields; its batches must decode as null, not as an empty list.
        CardInfo plain = new CardInfo(-300, "Plain", 2, 1, new CardStyle(0, list(), 0, 0), 0, null, null, 0, null, 0, 0, 0);
        // The card ids include a large and a negative number.
        GetCardInfoResp resp = new GetCardInfoResp(list(card, plain), list(12, 99999, -1), 13, 1700000000123L, 1, list("a|b", "c"));

        byte[] body = JceCodec.encode(resp);
        GetCardInfoResp back = (GetCardInfoResp) JceCodec.decodeBody(new GetCardInfoReq(), body);

        assertEquals(resp.cardIds, back.cardIds);
        assertEquals(13, back.nextCardId);
        assertEquals(1700000000123L, back.time);
        assertEquals(1, back.hasNewCard);
        assertEquals(resp.simpleCardInfo, back.simpleCardInfo);
        assertEquals(2, back.cardlist.size());
        CardInfo c = (CardInfo) back.cardlist.get(0);
        assertEquals(Arrays.asList(12, "Hot", 1, 2, 5, "desc", 1, "rec", 1, 0xff00ff, 1),
                Arrays.asList(c.id, c.name, c.order, c.type, c.adds, c.description, c.recommend, c.recommendation, c.showMore, c.color, c.share));
        assertEquals(style, c.style);
        ArrayList datas = ((Batch) c.batches.get(0)).datas;
        assertArrayEquals(component, (byte[]) datas.get(0));
        assertEquals(0, ((byte[]) datas.get(1)).length);
        BaseComponent bc = (BaseComponent) JceCodec.decodeClass(BaseComponent.class, (byte[]) datas.get(0));
        assertEquals(Arrays.asList(41, "http://localhost/a", 2, "News", "http://localhost/i.png", "d", null, 7, true),
                Arrays.asList(bc.id, bc.url, bc.order, bc.name, bc.iconUrl, bc.description, bc.extraUrl, bc.flowersNum, bc.isFlowers));
        CardInfo p = (CardInfo) back.cardlist.get(1);
        assertEquals(-300, p.id);
        assertNull(p.batches);
        assertEquals(plain.style, p.style);

        // short or broken input gives null
        assertNull(JceCodec.decodeBody(new GetCardInfoReq(), Arrays.copyOf(body, body.length / 2)));
        // Three arbitrary bytes are not a valid body.
        assertNull(JceCodec.decodeBody(new GetCardInfoReq(), new byte[] {1, 2, 3}));
        assertNull(JceCodec.decodeResponse(new byte[] {0, 9, 0}));
        // the envelope decodes with spare buffer bytes after it
        byte[] env = JceCodec.encode(new Response(new RspHead(5, 0, null, (byte) 3), body));
        // 300 zero bytes after the envelope must not disturb decoding.
        Response r = JceCodec.decodeResponse(Arrays.copyOf(env, env.length + 300));
        assertEquals(3, r.head.encryptWithPack);
        assertArrayEquals(body, r.body);
    }

    @Test
    public void requiredTagMissingFailsAndUnknownTagsAreSkipped() throws Exception {
        JceOutputStream out = new JceOutputStream();
        out.write(7, 2); // nextCardId only: the required time (tag 3) is missing
        assertNull(JceCodec.decodeBody(new GetCardInfoReq(), out.toByteArray()));

        out = new JceOutputStream();
        out.write(1, 0);
        out.write(list(new IPDataAddress("h", (short) 80)), 1);
        out.write(new GetCardInfoResp(list(new CardInfo()), list(1), 0, 5L, 0, null), 4); // unknown to IPData
        out.write(list(list("x")), 6);                                                    // unknown to IPData
        out.write("host", 10);
        IPData ip = (IPData) JceCodec.decodeClass(IPData.class, out.toByteArray());
        assertEquals("host", ip.host);
        assertNull(ip.apn);
        assertEquals(80, ((IPDataAddress) ip.addrList.get(0)).port);
    }
}
