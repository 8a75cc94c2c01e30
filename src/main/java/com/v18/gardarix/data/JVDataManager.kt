package com.v18.gardarix.data

import android.content.Context
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.type.VCApiModeType

public object JVDataManager {
    /**
     * [isAvailable] flag to check whether sdk will available or not.
     */
    private var isAvailable: Boolean = false
    /**
     * Nullable while refreshToken is not; callers must handle null here.
     */
    public var accessToken: String? = ""
    public var refreshToken = ""
    public var isGuest = false
    /**
     * Read before init assigns it, this throws.
     */
    public lateinit var platform: String

    private var jvDataConfig: JVDataConfig? = null

    public var clientInteractor : JVClientInteractor? = null

    /**
     * Initialize data sdk with platform
     * @param context [Context]
     *
     */
    public fun init(context: Context, platform: String) {
        // The flag is checked and set outside the lock, so two threads calling at once can both
        // run initialisation.
        if (!isAvailable) {
            synchronized(this)
            {
                this.platform = platform
                VCNetworkManager.initialize(context, platform)
                // Every init starts in DEBUG mode; call enableLogging(false) afterwards for
                // PRODUCTION.
                VCNetworkManager.apiConfigBuilder.setAppModeType(VCApiModeType.DEBUG)
            }
            // Set only after network setup returns, so a throw there leaves init retryable.
            isAvailable = true
        }
    }

    /**
     * Initialize url with JVDataConfig model class
     * @param jvDataConfig [JVDataConfig] (Modal Class)
     *
     */
    public fun initConfig(
        jvDataConfig: JVDataConfig
    ) {
        this.jvDataConfig =  jvDataConfig
        // Later calls replace both the stored config and the authentication service.
        VCNetworkManager.authenticationService = VCAuthenticationServiceImpl(jvDataConfig)
    }

    /**
     * Initialize JVClientInteractor interface from client app which implement data module interface
     * @param clientInteractor [JVClientInteractor] (Interface)
     *
     */
    public fun initWithService(clientInteractor: JVClientInteractor){
        // Stays null until this is called, so users of clientInteractor must tolerate its absence.
        this.clientInteractor = clientInteractor
    }

    /**
     * Select log mode type in view controller
     * More Info : [VCApiModeType]
     */
    public fun enableLogging(isDebug: Boolean) {
        if (isDebug)
            // Takes effect only on the builder created by init, so call after init.
            VCNetworkManager.apiConfigBuilder.setAppModeType(VCApiModeType.DEBUG)
        else
            VCNetworkManager.apiConfigBuilder.setAppModeType(VCApiModeType.PRODUCTION)
    }

    /**
     * Toggle this to enable/disable pinning in view controller
     * enable pinning to enable pinning
     * disable pinning to disable pinning
     */
    public fun enablePinning(isPinningEnabled: Boolean) {
        // Like the other setters, this changes the shared builder and needs init to have run
        // first.
        VCNetworkManager.apiConfigBuilder.setPinningEnabled(isPinningEnabled)
    }

    /**
     * Set read timeout in view controller
     *
     * @param readTimeout : Int
     */
    public fun setReadTimeout( readTimeout: Int){
        VCNetworkManager.apiConfigBuilder.setReadTimeout(readTimeout)
    }

    /**
     * Set write timeout in view controller
     *
     * @param writeTimeout : Int
     */
    public fun setWriteTimeout( writeTimeout: Int){
        VCNetworkManager.apiConfigBuilder.setWriteTimeout(writeTimeout)
    }

    /**
     * Set connect request timeout in view controller
     *
     * @param requestTimeout : Int
     */
    public fun setConnectRequestTimeout( requestTimeout: Int){
        VCNetworkManager.apiConfigBuilder.setConnectRequestTimeout(requestTimeout)
    }

    /**
     * Add Common headers which will apply to every api in view controller
     *
     * @param header: Map<String, String>
     */
    public fun addCommonHeaders( header: Map<String, String>){
        VCNetworkManager.apiConfigBuilder.addCommonHeaders(header)
    }

    /**
     * Query parameters added here are appended to every api in view controller, like common
     * headers.
     */
    public fun addCommonQueryParams( params: Map<String, String>){
        VCNetworkManager.apiConfigBuilder.addCommonQueryParameters(params)
    }
}
