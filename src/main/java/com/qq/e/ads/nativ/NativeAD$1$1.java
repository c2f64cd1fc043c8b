/*
 * Runnable that asks the factory for a native ad delegate built from the outer NativeAD's context,
 * app id and position id, then pushes any stored browser type and download confirm policy to it
 * and replays each queued position through loadAD.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class NativeAD$1$1
  implements Runnable
{
  private NativeAD$1 this$1;
  private POFactory val$factory;

  NativeAD$1$1(NativeAD$1 outer, POFactory factory)
  {
    this.this$1 = outer;
    this.val$factory = factory;
  }
  
  @Override
  public void run()
  {
    try
    {
      // With a null factory no delegate is made, but the finally block still runs.
      if (val$factory != null)
      {
        this.this$1.this$0.delegate = val$factory.getNativeADDelegate(this.this$1.val$context, this.this$1.val$appId, this.this$1.val$posId, this.this$1.this$0.new ADListenerAdapter((byte) 0));
        NativeAD.access$2500(this.this$1.this$0, true);
        // Null means the setting was never given, so it is skipped.
        if (this.this$1.this$0.browserType != null) {
          this.this$1.this$0.setBrowserType(this.this$1.this$0.browserType);
        }
        if (this.this$1.this$0.downAPPConfirmPolicy != null) {
          this.this$1.this$0.setDownAPPConfirmPolicy(this.this$1.this$0.downAPPConfirmPolicy);
        }
        // replay the ad loads requested before the delegate was ready
        for (Integer position : this.this$1.this$0.positions)
        {
          this.this$1.this$0.loadAD(position);
        }
      }
    }
    catch (Throwable t)
    {
      // Any failure, including one from loadAD, is logged and swallowed, so run never throws.
      GDTLogger.e("Exception while init Native Core", t);
    }
    finally
    {
      // Runs whether setup succeeded, failed or was skipped.
      NativeAD.access$2500(this.this$1.this$0, true);
    }
  }
}
