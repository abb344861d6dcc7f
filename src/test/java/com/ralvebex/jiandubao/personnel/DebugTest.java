package com.ralvebex.jiandubao.personnel;
import com.ralvebex.jiandubao.AppTestCase;
import org.junit.Test;
public class DebugTest extends AppTestCase {
    @Test
    public void t() throws Exception {
        System.out.println("DBG " + android.net.InetAddresses.isNumericAddress("localhost") + " " + android.net.InetAddresses.isNumericAddress("example.com")+ " " + android.os.Build.VERSION.SDK_INT);
        System.out.println("DBG " + com.alibaba.sdk.android.oss.common.utils.OSSUtils.isValidateIP("localhost") + " " + com.alibaba.sdk.android.oss.common.utils.OSSUtils.isOssOriginHost("localhost"));
    }
}
