package com.mivano.neofiscal.nfd.core.fscnode.constants;

/**
 * нестандартные http-заголовки
 *
 */
public class CustomHttpHeaders {
    /**
     * заголовок, описывающий контекст выполнения запроса
     */
    public static final String REGISTRATION_MODE_CONTEXT = "RegistrationModeContext";
}
