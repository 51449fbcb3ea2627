/*
 * Checks two bean behaviours under Robolectric. Each TypeGoodsCartListBean renders one
 * newline-terminated order_info line, so the text checkout sends is simply the lines joined end to
 * end. A GoodsListInfoBean with a blank or unset price reads its price fields back as zero
 * strings.
 */
package com.prinenex.baoduhui.bean;

import static org.junit.Assert.assertEquals;

import com.prinenex.baoduhui.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order_info lines that checkout sends are built from the cart beans.
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderInfoTest {

    private static TypeGoodsCartListBean cartItem(String goodsId, String modelId, int num, String staffId) {
        TypeGoodsCartListBean bean = new TypeGoodsCartListBean();
        bean.setGoods_id(goodsId);
        bean.setGoods_model_id(modelId);
        bean.setDa_time("2026-12-18");
        bean.setGoods_num(num);
        bean.setServicePersonalId(staffId);
        return bean;
    }

    @Test
    public void cartLinesJoinIntoOrderInfo() {
        // The first item has a null staff id and its expected line ends in service_people:0, so a
        // missing staff id is written as zero. The second keeps its id 12. Concatenating the two
        // calls is all it takes to join lines, because each line brings its own trailing newline.
        String orderInfo = cartItem("5", "7", 2, null).OrderInfo() + cartItem("6", "9", 1, "12").OrderInfo();
        assertEquals("goods_id:5,goods_model_id:7,do_time:2026-12-18,goods_num:2,service_people:0\n"
                + "goods_id:6,goods_model_id:9,do_time:2026-12-18,goods_num:1,service_people:12\n", orderInfo);
    }

    @Test
    public void missingPricesDefaultToZeroOnTheApp() {
        GoodsListInfoBean model = new GoodsListInfoBean();
        model.setPrice("");
        assertEquals("0", model.getPrice());
        assertEquals("0", model.getVip_price());
        // The activity price falls back to "0.0" rather than "0", so callers that compare these
        // strings must expect the two different zero forms.
        assertEquals("0.0", model.getActivity_price());
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
    }
}
