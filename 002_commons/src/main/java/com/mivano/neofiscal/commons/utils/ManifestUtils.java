/*
 * Reads product metadata for a class, either from its package's manifest-backed fields or by
 * opening the main manifest of the archive the class was loaded from. Each getter replaces a
 * missing value with "UNKNOWN", and getImplementationFileVersion joins version and revision with a
 * dot, so a class without manifest data yields "UNKNOWN.UNKNOWN". Only Product and
 * Implementation-Revision go through getAttributeValue, which reopens and parses the manifest on
 * every call.
 */
package com.mivano.neofiscal.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Optional;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public final class ManifestUtils
{
    private static final String manifestFileName = "/META-INF/MANIFEST.MF";
    
    // Info. Implementation-Title - наименование программного продукта (реализации)
    public static String getImplementationTitle(Class<?> clazz)
    {
        return Optional
                .ofNullable(clazz.getPackage().getImplementationTitle())
                .orElse("UNKNOWN");
    }
    
    // Info. Product - полное наименование программного продукта
    public static String getImplementationProduct(Class<?> clazz)
    {
        return Optional
                .ofNullable(getAttributeValue(clazz, "Product"))
                .orElse("UNKNOWN");
    }
    
    public static String getImplementationVendor(Class<?> clazz)
    {
        return Optional
                .ofNullable(clazz.getPackage().getImplementationVendor())
                .orElse("UNKNOWN");
    }
    
    // Основная версия программного продукта
    public static String getImplementationVersion(Class<?> clazz)
    {
        return Optional
                .ofNullable(clazz.getPackage().getImplementationVersion())
                .orElse("UNKNOWN");
    }
    
    // Номер сборки
    public static String getImplementationRevision(Class<?> clazz)
    {
        return Optional
                .ofNullable(getAttributeValue(clazz, "Implementation-Revision"))
                .orElse("UNKNOWN");
    }
    
    public static String getImplementationFileVersion(Class<?> clazz) {
        return String.format(
                "%s.%s"
                , getImplementationVersion(clazz)
                , getImplementationRevision(clazz)
        );
    }
    
    /**
     * Any failure, whether a missing manifest, an unreadable stream, an invalid attribute name or
     * an absent attribute, ends in null rather than an exception, and the getters turn that null
     * into UNKNOWN.
     */
    public static String getAttributeValue(Class<?> clazz, String attributeName)
    {
        // try-with-resources accepts a null stream and skips closing it, so the null check inside
        // still runs and its exception is caught below.
        try
        (InputStream manifestStream = openManifestStream(clazz)) {
            // Проверяем наличие файла с манифестом
            if (manifestStream == null)
                throw new RuntimeException("Не найден файл с манифестом");
            
            // Создаем Manifest из тела файла
            Manifest manifest = new Manifest(manifestStream);
            // Вытаскиваем основные (Main) аттрибуты манифеста
            Attributes attributes = manifest.getMainAttributes();
            // Возвращаем значение аттрибута
            return attributes.getValue(attributeName);
        } catch(Exception e) {
            return null;
        }
    }
    
    // Открываем манифест того jar-файла, из которого загружен класс
    private static InputStream openManifestStream(Class<?> clazz) throws IOException
    {
        String className = clazz.getName();
        // Builds the simple resource name, e.g. com.x.Foo becomes Foo.class, which getResource
        // resolves relative to the class's own package.
        String classFile = className.substring(className.lastIndexOf('.') + 1) + ".class";
        URL classUrl = clazz.getResource(classFile);
        if (classUrl != null) {
            String path = classUrl.toString();
            int separator = path.lastIndexOf("!/");
            // For a URL of the form jar:<archive>!/com/x/Foo.class, the text before the last "!/"
            // names the archive, so the manifest URL becomes jar:<archive>!/META-INF/MANIFEST.MF.
            if (path.startsWith("jar:") && separator >= 0)
                return new URL(path.substring(0, separator) + "!" + manifestFileName).openStream();
        }
        // Outside a jar, or when the class file is not found, the absolute path is looked up
        // through the class loader, which returns the first manifest it can see, possibly from
        // another archive.
        return clazz.getResourceAsStream(manifestFileName);
    }
}
