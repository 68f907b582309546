/*
 * Builds SslConfig pairs, each a TLS socket factory plus the X509 trust manager the factory was
 * initialized with. Every public create method funnels into buildConfig. buildConfig may load
 * client key managers from a BKS keystore stream and password, and may build trust managers from
 * X.509 certificate streams. It then picks one trust manager: the explicit argument first, else
 * the one built from the certificates, else the platform default. The static platformTrustManager
 * and defaultHostnameVerifier are separate and delegate each call to the platform defaults.
 */
package app.backup;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 按照自己定义的规则，信任安全证书
 */
public class SslTrustHelper {

    /**
     * Result of buildConfig, which sets both fields together so a client can pair the factory with
     * the same trust manager that backs it.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Every check goes to the platform default trust manager, which is loaded fresh on each call.
     */
    public static X509TrustManager platformTrustManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Each call builds a new default TrustManagerFactory through
            // requirePlatformTrustManager. If no manager can be obtained, that surfaces as a
            // CertificateException, so the check rejects the chain.
            requirePlatformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requirePlatformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return requirePlatformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw a checked exception, so a failure to obtain the
                // platform manager yields an empty issuer list instead.
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Defers to the default HttpsURLConnection verifier and accepts only what that verifier
     * accepts.
     */
    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on every call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change also applies here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Turns a missing manager or a missing algorithm into CertificateException, the checked
     * exception the X509TrustManager check methods are allowed to throw.
     */
    private static X509TrustManager requirePlatformTrustManager() throws CertificateException {
        try {
            X509TrustManager manager = loadPlatformTrustManager();
            if (manager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            return manager;
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none. The array
     * itself must not be null, because the loop would throw.
     */
    private static X509TrustManager findX509Manager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * 不需要额外的配置
     * @return SslConfig
     */
    public static SslConfig createDefault() {
        // With every argument null, both loaders return null, so the context uses the platform
        // trust manager.
        return buildConfig(null, null, null);
    }

    /**
     * 使用客户端证书库和指定的证书信任管理器生成配置信息
     * @param keyStoreStream BKS格式的客户端证书库
     * @param password 证书库密码
     * @param trustManager 使用的证书信任管理器
     * @return SslConfig
     */
    public static SslConfig createWithKeyStore(InputStream keyStoreStream, String password, X509TrustManager trustManager) {
        // Client keys are loaded only if both stream and password are non-null. A null
        // trustManager falls back to the platform default because no certificates are passed.
        return buildConfig(trustManager, keyStoreStream, password);
    }


    /**
     * 使用客户端证书库和受信任的证书生成配置信息
     * @param keyStoreStream BKS格式的客户端证书库
     * @param password 证书库密码
     * @param certificates 受信任的X.509证书
     * @return SslConfig
     */
    public static SslConfig createWithCertificates(InputStream keyStoreStream, String password, InputStream... certificates) {
        // An empty certificates array makes loadTrustManagers return null, so the platform default
        // is used rather than trusting nothing.
        return buildConfig(null, keyStoreStream, password, certificates);
    }

    /**
     * 使用指定的证书信任管理器生成配置信息
     *
     * @param trustManager 使用的证书信任管理器
     * @return SslConfig
     */
    public static SslConfig createWithTrustManager(X509TrustManager trustManager) {
        // Passing null gives the same result as createDefault.
        return buildConfig(trustManager, null, null);
    }

    /**
     * 只信任给定的证书
     *
     * @param certificates 受信任的X.509证书
     * @return SslConfig
     */
    public static SslConfig createFromCertificates(InputStream... certificates) {
        // Calling this with zero certificates falls back to the platform trust manager.
        return buildConfig(null, null, null, certificates);
    }


    /**
     * 未指定信任管理器时，优先使用给定证书生成的信任管理器，否则使用系统默认的信任管理器
     */
    private static SslConfig buildConfig(final X509TrustManager trustManager, final InputStream keyStoreStream, final String password, final InputStream... certificates) {
        // Precedence: an explicit trust manager wins. Next come managers built from the given
        // certificates. The platform default is the fallback, which is used only when there are no
        // certificates.
        X509TrustManager x509TrustManager = trustManager;
        SslConfig sslConfig = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(keyStoreStream, password);
            // Certificates are parsed even when trustManager is given, so an unreadable
            // certificate still makes the call throw IllegalArgumentException.
            TrustManager[] systemTrustManagers = loadTrustManagers(certificates);
            if (x509TrustManager == null) {
                if (systemTrustManagers != null) {
                    x509TrustManager = findX509Manager(systemTrustManagers);
                } else {
                    // Only reached when no certificates were given, because loadTrustManagers
                    // returns null in just that case.
                    x509TrustManager = loadPlatformTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS"); // TLS协议处理 SSLContext:安全套接字协议的实现类
            // A null key manager array leaves the choice to the installed providers, and a null
            // SecureRandom lets the context use its default randomness source.
            sslContext.init(keyManagers, new TrustManager[]{x509TrustManager}, null); // 初始化SSL的上下文
            sslConfig.socketFactory = sslContext.getSocketFactory(); // 安全套接字工厂
            // The stored manager is the same instance that was given to the context, so a client
            // that gets both fields sees matching trust behavior.
            sslConfig.trustManager = x509TrustManager;
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown unchecked, so the create methods declare no checked
            // exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return sslConfig;
    }

    /**
     * 获取系统默认的证书信任管理器
     */
    private static X509TrustManager loadPlatformTrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory use the platform's default set of trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return findX509Manager(trustManagerFactory.getTrustManagers());
    }

    /**
     * 从BKS证书库中获取KeyManager[]，传递给SSLContext，失败时返回null
     */
    private static KeyManager[] loadKeyManagers(final InputStream keyStoreStream, final String password) {
        // Both the stream and the password are required. If either is null, no client keys are
        // loaded.
        if (keyStoreStream != null && password != null) {
            final String BKS = "BKS"; // 证书库类型
            KeyManager[] keyManagers = null;
            try {
                KeyStore clientKeyStore = KeyStore.getInstance(BKS);
                // The same password opens the store here and unlocks the private keys in the init
                // call below.
                clientKeyStore.load(keyStoreStream, password.toCharArray()); //读取证书库
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            } catch (Exception e) {
                // Any failure, including a missing BKS provider, is logged and yields null, so the
                // config is then built without client keys.
                LogUtils.e(e);
            }
            return keyManagers;
        } else {
            return null;
        }
    }

    /**
     * 将给定的证书存入KeyStore，最后生成一个TrustManager[]证书管理器，传递给SSLContext。
     * TrustManager[] 证书管理器里面放的是所有被信任的证书，失败时抛出异常
     */
    private static TrustManager[] loadTrustManagers(final InputStream... certificates) {
        // A null or empty array returns null, which tells buildConfig to consider the platform
        // default.
        if (certificates != null && certificates.length > 0) {
            TrustManager[] trustManagers = null;
            final String X509 = "X.509"; //格式选择X.509
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance(X509);
                final String KeyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(KeyStoreType); // 获取默认类型的KeyStore，用来存证书
                // Loading from a null stream creates an empty store, which is required before
                // entries can be set.
                keyStore.load(null); // 初始化为空的KeyStore
                int index = 0;
                // 遍历所有证书, Sets the trusted certificate entry for the specified alias.
                for (InputStream inputStream : certificates) {
                    // Aliases are "0", "1", "2" in argument order. A certificate that fails to
                    // parse throws and aborts the whole load.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(inputStream));
                    if (inputStream != null) {
                        try {
                            // Each stream is closed by this method once its certificate has been
                            // read, so callers must not reuse it.
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.e(e);
                        }
                    }
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()); //创建keyStore访问的工厂
                // Trust managers built from this store trust only the given certificates, not the
                // platform CAs.
                trustManagerFactory.init(keyStore);// 加载KeyStore 并且KeyStore此时已经装载了证书
                trustManagers = trustManagerFactory.getTrustManagers(); //获取证书管理器
            } catch (Exception e) {
                // Any failure is logged and rethrown, so the platform trust manager is never used
                // in place of the given certificates.
                LogUtils.e(e);
                throw new IllegalArgumentException("Unable to load the given certificates", e);
            }
            return trustManagers;
        } else {
            return null;
        }
    }


}
