package com.ZalneRix.BOX.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText

import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.databinding.ActivityPagertopBinding
import com.ZalneRix.BOX.ui.PipeSettingActivity
import com.ZalneRix.BOX.ui.SaveData
import com.ZalneRix.BOX.ui.SaveListActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import java.time.LocalDateTime

import org.json.JSONArray

class PagerActivity : AppCompatActivity(),HomeFragment.HomeListener{



    private lateinit var binding : ActivityPagertopBinding

    /**
     * Both fragments are created with the activity and handed to the adapter. After a rotation or
     * restore, onCreate replaces them with the pages the fragment manager brought back, so the
     * fields read from home and written to result belong to the pages actually shown.
     */
    private var home = HomeFragment()

    private var result = ResultFragment()

    interface PagerListener {
        fun resetSelection()
    }



    private var listener :PagerListener? = null

    private var selectedPos = 0

    //AppCompatActivityを継承しているからActionBarアクセスできる
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter tags each page "f" and its position.
        home = supportFragmentManager.findFragmentByTag("f0") as? HomeFragment ?: home
        result = supportFragmentManager.findFragmentByTag("f1") as? ResultFragment ?: result
        binding = ActivityPagertopBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // リスナー設定
        home.listener = this

       // アダプター
        val pagerAdapter = PagerAdapter(this, arrayListOf(home, result))
        binding.pager.adapter = pagerAdapter

        //スワイプを禁止
        binding.pager.setUserInputEnabled(false)

        //ラベル設定
        val tabTexts = arrayListOf(getString(R.string.enterValue),getString(R.string.calcResult))

        // This callback runs once per tab whenever the tabs are rebuilt, not on selection, so
        // selectedPos holds the last tab index configured.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTexts[position]
            selectedPos = position
        }.attach()

    }

    /**
     * Data is copied into result before its tab is selected, so the page shows the current input.
     * The adapter lines do nothing while result has no adapter yet.
     */
    override fun changeTab(index:Int){

        // そのままresultの方にコピる
        //1,先にデータを読み込む
        result.boxLength = home.boxLength
        result.holes = home.holes
        result.results = home.results
        result.railEx = home.railEx
        result.railHeight = home.railHeight
        result.railLength = home.railLength
        result.adapter?.railLength = home.railLength
        result.adapter?.results = home.results
        result.adapter?.holes = home.holes
        //ここに瞬間移動処理も追加
        result.resetSelection = true
        val tab = binding.tabLayout.getTabAt(index)
        tab?.select()
        //それからデータを変更
        result.adapter?.notifyDataSetChanged()
        // Does nothing while listener is null.
        listener?.resetSelection()

    }





    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.pager_menu, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // navigationを使った時の追加動作
        val id = item.itemId
        if (id == R.id.nav_setting){
            val intent = Intent(this,PipeSettingActivity::class.java)
            startActivity(intent)
        }else if (id == R.id.nav_save){
            savePattern()
        }else if (id == R.id.nav_load){
            val intent = Intent(this,SaveListActivity::class.java)
            startActivity(intent)
        }

        // Returns the superclass result, so every item also gets the default handling.
        return super.onOptionsItemSelected(item)
    }

    fun savePattern(){
        //shared Prefs読み込み
        val pref: SharedPreferences = getSharedPreferences("save", MODE_PRIVATE)
        //保存設定データ取得
        val datastr = pref.getString("save","[]")
        val gson = Gson()
        // The earlier saves, which the new one is added to
        var saved = arrayOf<SaveData>()
        if (datastr != null) {
            // "save" holds a JSON array of SaveData. The default "[]" parses.
            val json = JSONArray(datastr).toString()
            val data = gson.fromJson(json,Array<SaveData>::class.java)
            saved = data
            for (i in data.indices){
                val x = "$i,${data[i]}"
                print(x)

            }
        }

        //手書きアラートダイアログ
        val builder = AlertDialog.Builder(this)
        val editText = AppCompatEditText(this)
        builder.setTitle("計算内容を保存します")
                .setMessage("名前を決めてください")
                .setView(editText)
                .setPositiveButton("OK") { _, _ ->
                    print("reset")

                    // Values are read when OK is pressed, not when the dialog opens.
                    val name = editText.text.toString()
                    val time = LocalDateTime.now()
                    val holes = home.holes
                    val boxLength = home.boxLength
                    val spacing = home.pipeInterval
                    val height = home.railHeight
                    val rail = home.railEx
                    val pipe = home.selectedPipeType

                    val data = SaveData(name,time,holes,boxLength,spacing,height,rail,pipe)
                    //Jsonにしてデータ保存
                    val json = gson.toJson(saved + data)

                    val editor : SharedPreferences.Editor = pref.edit()
                    // The earlier saves and the new one are stored together under "save".
                    editor.putString("save", json)   //キーと保存値を指定
                    // Writes synchronously on the main thread. The returned boolean is ignored.
                    editor.commit()

                }
                .setNegativeButton("キャンセル") { _, _ ->
                    print("cancel")
                }
                .show()
    }



}
