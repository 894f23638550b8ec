package com.velnelor.express.network.dartactivetestinglib;

public enum SMSEventType {
   UNKNOWN(0),
   /**
    * Initial outgoing message
    */
   INITIATE(1),
   /**
    * A response to a INITIATE message
    */
   RESPOND(2),
   /**
    * Some non-participating SMS with no dart tag
    */
   RANDOM(3),
   /**
    * Send report callback
    */
   MESSAGE_SENT_DLR(4),
   /**
    * Generic failure whilst sending
    */
   MESSAGE_FAILED_GENERIC_FAILURE(5),
   /**
    * No service whilst sending
    */
   MESSAGE_FAILED_NO_SERVICE(6),
   /**
    * PDU is null
    */
   MESSAGE_FAILED_NULL_PDU(7),
   /**
    * Phone is in radio off
    */
   MESSAGE_FAILED_RADIO_OFF(8);

   private static SMSEventType[] cachedValues = values();

   private byte code;

   SMSEventType(int code) {
      // Only the low 8 bits of the code are kept.
      this.code = (byte)(code & 0xFF);
   }

   /**
    * Matching is case-sensitive. Any unknown name, or null, gives UNKNOWN instead of throwing.
    */
   public static SMSEventType fromString(String type) {
      try {
         return valueOf(type);
      } catch (Exception ex) {
         return UNKNOWN;
      }
   }
}
