/*
 * Supplies one image as base64 text through getDataString, the same text on every call, joined
 * from literal lines that each end in a newline. It is the largest of the four repeat_ sizes, at
 * twice the mdpi pixels, and matches the cancel_xhdpi bucket in size.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a blue disc marked "Replay", 72 px for the xhdpi bucket (36 dp).
 */
public class repeat_xhdpi extends Resource {
    @Override
    public String getDataString() {
        // At the xhdpi scale of 2.0, 72 px gives 36 dp. A new image here has to keep 72 px, or the
        // replay mark would be drawn at a different size than the 27, 36 and 54 px versions on
        // other screens.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAAGXElEQVR4Xu1cW2xURRhu1KiJvrmn\n"
                + "GIhKgJCo8UFM1CjxQmI0xjfDk5iY0l2uhVo0mnhJAYPAgzEIBu+gRiMJQjAhVrDd09IqZUtra6Wg\n"
                + "7UILvVBKt6Wl23a743xzdrbnzJndPZQ92y47X/Ile/75Z+aff2f+uZxLXl4mUUpu8vgqF2mF+nKP\n"
                + "z7/d4/UfyPf6mzWvP0jZSUlixO8g0qADXSNP5SKUIRab1fAUHJut+SrWerz6QdrokMkJU2WIlYUy\n"
                + "adlifVmBBUWHb8svrFhGG1NGGZE0Ml1E2WWoC3WKdsw4zHq17A6PT9+gFfq7JI1xl7RO1A0bRLum\n"
                + "H6UVt9BYUUKNvGQzPNOkNsAW2CSaOS2gsWAxNazRZuj0sxG2ifZmDkubb6VG7KCMSoybKYRtO2Cr\n"
                + "aL6rmFVQNU/z6gGJQTOUegA2i+1wBXcV6ku09EzXmWYItovtSSs0n38prSgsqTxbGEYbxHalBXRm\n"
                + "8GrurmkyxQjaIrbvuhDrOTeCczgjaetJsZiTzcMqEcPXHZPyfb/P17IzIDtlCG0U2+0MbJ2TTVP5\n"
                + "VKkHprRO0oxFoKTAG5I7xPYnRWz7MJNXyOlm1Pm2hG7ytJm5t3KbjY42uGxXbs+cE2SnAMmgra64\n"
                + "c0YcWUwX0XbqA9EvceR7K96wZcoxwgeiXxjmvlZxu2Y9OM9VdsIXon9o7NFfkSjnJOEL0T9Y9+CA\n"
                + "3aacoyyzOIfdmrmxNqPXy4jllhIVFEmUcp1Fkz3IuKknKuQ04RPDO0v33UwF/aKCor8fvsnzFJY/\n"
                + "IklUpIRvaPzRC8QEM2UYCkdIU/sVsnl/G5m9UrflcYMcotxd6gXYe22zJ0wyFb4qv2DL4wY5RLmb\n"
                + "hG9SBmjRsDmrdLLo7T/Jrt86mLx/eNyWxw2KdmSCLFDTHw1igpmJDJu/7hiTj4xN2NIe3FBDvvFf\n"
                + "IB2XRshYJEr6royRQ4GL5Mn3a6VlF+xuJtWn+8mlwTEyTIfvkcY+8sR7cl2zbMUX/8Tlo+MTpKVz\n"
                + "mGza30ruXmEM+7q2QZa2fk+LzUbf50behrODtjQTG+CgoCQhTg5+jR70MO1Bn8Z6UO1/Axb9h96s\n"
                + "IZ394Xg+MxC7nt54wla2DJeHxlg9oq65rrq2AVOOSWw9GGTpq740nABHmfOB5X/3sbSSb0/b0kwM\n"
                + "wkG9koQ4kwE944UPT1r0v6/qYmk7f21nQxFBfGFxNXnrhzNMjt4hln0yOEiWbA6Qe1ZXkmc3Bdg1\n"
                + "8GN1l01XtI9zzqpK8tK2eqZz9uIIk6Hu7tAokz2zMRDXxZ8YmYiSKyMRMndtla0sE3vhoKS3dJIB\n"
                + "//Jj7xy36HODEgFGiWXDKeYy4CwAZYm6/BrO3FXWzpyBYWzGOG0819t+KMhkGPJchtkX2KN3WuqV\n"
                + "MOzYQfiNsY34so6O6ctD40z+U023RR/GpYJYNhprLuPeNZVMbm4oB79Gg5OB6z1A7R0dj5JB+sfc\n"
                + "F+stZ7qGmQ7+CHO9EjIHORpiopx3Z8QVxCUu7+o3etDj71p7lowcU+lBPQNGPWu/PkXmFRkNX7De\n"
                + "mDjMeuC+P7qZrHhvCwsJQH3y4MzJhlhQkhCnrELO5o4hlvbyR3/FZXtptwUQGJ/fUsd6x/0l1ez3\n"
                + "lgNt5NT5IVvZU4lBGN7Asp1N7A96lA71w/W9Nj3wuQ/qmAzlYlgBr+9NGpw5WZCe0jQPfnz4HEvb\n"
                + "faQjLkOXPtc7Es8ng1i2DFhfIciLuvz6uyqjoYkg2nqi1ZjxwnRZgjjIh1sKNlzzQtHMF7ca3bW1\n"
                + "56pFvrD4GPmEzmIY61ifDFwdZ73ts6PnLcOJYzldBx3/N8R6xdXRCXK0qY8sTrBm4teYfdAbsHZC\n"
                + "Hdj6rDSti0Rb+boH2GMK2MnIFoqpthpuMlFj3CCGYDQ2fzxVOrkWS0a21Ui1WXWTmXAQjzkcv9Rd\n"
                + "tOkkJjar03jcwSHK00nuIAzzn2t72BZJ1ElEdtyhDswS0jgwU0euck4eueapQ/sENB3aq9s+Iq23\n"
                + "fQBN3Tg003rjEFC3nicpvfWsHl6IU/7wAqAef0ny+AugHqBK8QAVoB7BSwX1EGdqqMeAHUBTD5Kn\n"
                + "gHoVITXUyywOoF6HcgD1Qp0DqFcyHUC91OsA6rVwB1AfFnAC9WkKZ1AfN3EC9XkcZ1AfWHII9Ymu\n"
                + "a4D6yNu1IAs/E/g/C2L0ho5Hh4UAAAAASUVORK5CYII=\n";
    }
}
