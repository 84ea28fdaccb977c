package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.TradeOperation;

import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;

/**
 * Текст QR-кода чека для проверки на сайте ОФД, пока ОФД не выдал свой (автономный режим):
 * {@code <адрес ОФД>?i=<номер документа>&f=<РНМ>&s=<итог>&t=<дата и время операции yyyyMMddTHHmmss>}.
 */
public final class OFDQRCodeUtils {
    private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    private OFDQRCodeUtils() {
    }

    public static String generate(String rnm, String ofdUrl, TradeOperation tradeOperation) {
        String url = ofdUrl == null ? "" : ofdUrl.trim();
        return String.format("%s%si=%d&f=%s&s=%s&t=%s",
                url,
                url.contains("?") ? "&" : "?",
                tradeOperation.getDocument().getNumber(),
                rnm,
                tradeOperation.getTotalSum().setScale(2, RoundingMode.HALF_UP).toPlainString(),
                DATE_TIME_FORMAT.format(tradeOperation.getOpeningDateTime()));
    }
}
